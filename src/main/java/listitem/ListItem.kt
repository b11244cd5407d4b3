package listitem

/** A row of a multi-type list: BRVAH's MultiItemEntity, whose itemType picks the row's layout. */
typealias ListItem = com.chad.library.adapter.base.entity.MultiItemEntity
