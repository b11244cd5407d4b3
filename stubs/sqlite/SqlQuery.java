// Stand-in for androidx.sqlite SupportSQLiteQuery.
package sqlite;

public interface SqlQuery {
    String getSql();
}
