// Stand-in for BRVAH 3.x com.chad.library.adapter.base.entity.MultiItemEntity: an item that names its view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
