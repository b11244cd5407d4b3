package listener

/** BRVAH's item click listener under the name the app uses. */
typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener
