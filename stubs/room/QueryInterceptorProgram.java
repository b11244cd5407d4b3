// Stand-in for Room internal QueryInterceptorProgram.
package room;

public class QueryInterceptorProgram {
}
