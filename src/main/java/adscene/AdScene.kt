package adscene

/** The app's ad scenes, each with the position name it is reported under. */
enum class AdScene(@JvmField val position: String) {
    RECORD_END_INT("record_end_int"),
    SAVE_IMAGE_START_INT("save_image_start_int"),
    NO_SAVE_IMAGE_INT("no_save_image_int"),
    SAVE_IMAGE_END_INT("save_image_end_int"),
    LANGUAGE_DOWN_NATIVE("language_down_native"),
    RECORD_END_DOWN_NATIVE("record_end_share"),
    IMAGE_EDIT_DOWN_BANNER("image_edit_down_banner"),
    SAVE_DOWN_BANNER("save_down_banner");

    val id: String
        get() = position
}
