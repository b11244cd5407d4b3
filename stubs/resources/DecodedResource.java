// Stand-in for Glide's Resource: a decoded value that can be given back when no longer used.
package resources;

public interface DecodedResource {
    Object get();

    void recycle();
}
