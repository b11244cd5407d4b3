package app.loadmore

/** The state of a list's load-more row: which one of its four views shows. */
enum class LoadMoreStatus {
    LOAD_COMPLETE,
    LOADING,
    LOAD_FAIL,
    END
}
