// Stand-in for Room internal QueryInterceptorDatabase.
package room;

public class QueryInterceptorDatabase {
}
