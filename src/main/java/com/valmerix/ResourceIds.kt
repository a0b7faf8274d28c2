package com.valmerix

/** Names for R's values that the runnables use. */
object LayoutIds {
    val dialog_upgrade_infinity_copy2 = R.layout.dialog_upgrade_infinity_copy2
}

object StringIds {
    val learn_practice_test = R.string.learn_practice_test
    val docs4000_videos = R.string.docs4000_videos
    val exam_prep_one_place = R.string.exam_prep_one_place
}

object StyleIds {
    val TransparentDialog = R.style.TransparentDialog
}
