/*
 * Collects fourteen deferred UI actions behind one Runnable type. A target and case number are
 * stored at construction, and run() casts the target and performs the matching action. A secondary
 * constructor lets a GraphRequest.f progress callback be wrapped directly, always mapping to case
 * 11. Some branches mutate counters or a static banner marker on their targets, so running the
 * same instance twice is not always idempotent.
 */
package androidx.compose.ui.viewinterop

import android.view.View
import androidx.appcompat.app.g
import androidx.compose.foundation.TextViews
import com.valmerix.Course.CourseDialogListener
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.DialogButtonListener
import com.valmerix.activity.DialogDismissListener
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.databinding.DialogUpgradeBinding
import com.valmerix.databinding.ItemLayoutBinding
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.ProgressFragmentHolder
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.home.DialogShowListener
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.BannerType
import com.facebook.GraphRequest
import com.payu.custombrowser.Bank

/**
 * Runs one of several deferred actions on [target], chosen by [caseId].
 */
class InteropRunnable(target: Any?, caseId: Int) : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 12 have their own cases, and any other value goes
     * to Bank.w.
     */
    @JvmField
    val caseId: Int = caseId

    /**
     * Cast per case in run(). A wrong or null target surfaces only when the runnable executes.
     */
    @JvmField
    val target: Any? = target

    // Progress callbacks always run case 11; the progress values are not needed here
    constructor(callback: GraphRequest.f, current: Long, total: Long) : this(callback, 11)

    override fun run() {
        val target = this.target
        when (caseId) {
            0 -> (target as Function0<*>).invoke()
            1 -> ContentDisplayActivity.runPendingAction(target as ContentDisplayActivity)
            2 -> {
                val joinNewCourseActivity = (target as JoinNewCourseActivity.JoinCourseListener).outer
                val adapter = joinNewCourseActivity.courseAdapter
                // The adapter's items are replaced with the activity's current courseList before
                // showItems is called, so the display reflects the list as of run time.
                adapter.items = joinNewCourseActivity.courseList
                adapter.showItems()
            }
            3 -> (target as CourseSubFragment).binding.progressLayout.visibility = View.GONE
            4 -> {
                val progressFragment = (target as ProgressFragmentHolder).fragment
                // Incremented before the message is shown, so waitCount counts how many times the
                // delay message has appeared.
                progressFragment.waitCount++
                progressFragment.showProgressMessage("This is taking a bit longer, please wait...")
            }
            5 -> (target as LearnFragmentNew).requireBinding().progressLayout.visibility = View.GONE
            6 -> {
                val recentDiscussionFragment = target as RecentDiscussionFragment
                // Pre-increment: the first run passes 1 to loadDiscussions. The analytics event
                // fires only when the count reaches exactly 3, and firebaseAnalytics must be
                // non-null at that point.
                if (++recentDiscussionFragment.callCount == 3) {
                    recentDiscussionFragment.firebaseAnalytics!!.logEvent("Study_Group_3_Calls", null)
                }
                recentDiscussionFragment.loadDiscussions(recentDiscussionFragment.callCount)
            }
            7 -> {
                val homeActivity = target as HomeActivity
                // The static marker is set before anything else. Later runs, from any
                // HomeActivity, skip the whole banner once any banner type is recorded.
                if (HomeActivity.shownBanner == null) {
                    HomeActivity.shownBanner = BannerType.INFINITY
                    // Three separate preference edits, each committed asynchronously by apply(),
                    // mark the banner state before the dialog is built.
                    homeActivity.userData().defaultPreferences.edit().putBoolean("fullBAnnerOneViewed", false).apply()
                    homeActivity.userData().defaultPreferences.edit().putBoolean("banner_special_offer", false).apply()
                    homeActivity.userData().defaultPreferences.edit().putBoolean("banner_coupon_unlock", true).apply()
                    homeActivity.userData().firebaseAnalytics.logEvent("half_screen_pop_banner2_ad_view", null)
                    // Inflated with a null parent because the view becomes the dialog's content
                    // rather than part of the activity layout.
                    val dialogBinding = DialogUpgradeBinding.bind(homeActivity.layoutInflater.inflate(R.layout.dialog_upgrade_infinity_copy2, null, false))
                    val builder = g.a(homeActivity, R.style.TransparentDialog)
                    builder.a.r = dialogBinding.scrollContainer
                    val dialog = builder.a()
                    val actionLayout = dialogBinding.actionLayout
                    actionLayout.setOnClickListener(DialogDismissListener(dialog, 9))
                    // The title is the learn_practice_test string plus a space and the enrolled
                    // category name. A string "Learn" and the category "Physics" give "Learn
                    // Physics".
                    val title = String.format(homeActivity.getString(R.string.learn_practice_test) + " %s",
                        homeActivity.userData().catNameEnrolled)
                    // The appended pieces contain one %s, which String.format fills with the
                    // enrolled category name.
                    val description = String.format(TextViews.setTextAndStartBuilder(dialogBinding.titleText, title).append(homeActivity.getString(R.string.docs4000_videos))
                        .append(" %s ").append(homeActivity.getString(R.string.exam_prep_one_place)).toString(),
                        homeActivity.userData().catNameEnrolled)
                    dialogBinding.descriptionText.text = description
                    actionLayout.setOnClickListener(DialogButtonListener(homeActivity, dialogBinding, dialog, 4))
                    dialogBinding.closeButton.setOnClickListener(CourseDialogListener(dialog, 13))
                    dialog.setOnShowListener(DialogShowListener(dialog))
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed. The banner marker and preferences were already written, so a
                    // skipped dialog is not retried.
                    if (!homeActivity.isFinishing && !homeActivity.isDestroyed) {
                        dialog.show()
                    }
                }
            }
            8 -> {
                val binding = (target as PlansPurchaseFragment).requireBinding()
                // Offset is plansLayout.top plus 300. A top of 400 gives 700.
                binding.scrollView.v(binding.plansLayout.top + 300)
            }
            9 -> (target as ItemLayoutBinding).loadingView.visibility = View.VISIBLE
            10 -> (target as FlashCardActivityNew).requireBinding().contentLayout.visibility = View.VISIBLE
            // Reached through the progress constructor, which ignores current and total.
            11 -> (target as GraphRequest.f).a()
            12 -> {
                val codelessManager = target as com.facebook.appevents.codeless.c
                // b() is called only when the crashshield check for this class returns false. Any
                // Throwable from b() is caught and passed to crashshield a.a with the class, so it
                // never propagates out of run().
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.c::class.java)) {
                    try {
                        codelessManager.b()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.codeless.c::class.java)
                    }
                }
            }
            else -> Bank.w(target as Bank)
        }
    }
}
