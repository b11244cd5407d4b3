/*
 * Single-method task interface whose execute takes no arguments and returns nothing.
 */
package app.listdiff;

public interface Task2<T> {
    void execute();
}
