// Stand-in for Glide's ResourceDecoder: decodes a source into a resource of the requested size.
package decoding;

import java.io.IOException;

import resources.DecodedResource;

public interface SourceDecoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;

    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
