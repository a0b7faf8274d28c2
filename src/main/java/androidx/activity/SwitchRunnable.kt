/*
 * Bundles thirteen deferred actions into one Runnable. The constructor stores a target object and
 * a case number. run() switches on the number, casts the target to the type that case expects and
 * performs that one action. The object holds no state beyond its two fields, so one instance can
 * be posted and run repeatedly; whether a repeat has any effect depends on the branch.
 */
package androidx.activity

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Vibrator
import androidx.appcompat.app.i
import androidx.appcompat.widget.d0
import androidx.compose.foundation.layout.TokenParams
import androidx.core.app.g
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.activity.SubCourseWrapper
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.databinding.ItemLayoutBinding
import com.valmerix.fragment.ClassListFragment
import com.valmerix.fragment.TopClassesCallback
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.custombrowser.Bank
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Runs one of several deferred actions on [target], chosen by [caseId].
 */
class SwitchRunnable(target: Any?, caseId: Int) : Runnable {
    /**
     * Picks the branch in run(). It is fixed at construction and must match the type of target.
     */
    @JvmField
    val caseId: Int = caseId

    /**
     * Cast inside run() to whatever the chosen case needs. A null or mismatched target fails only
     * when run() executes, with NullPointerException or ClassCastException, not when the object is
     * built.
     */
    @JvmField
    val target: Any? = target

    override fun run() {
        val target = this.target
        // Cases 0 to 11 have their own branches. Every other value, including negatives, falls
        // through to Bank.J, which then expects a Bank target.
        when (caseId) {
            0 -> ComponentActivity.s(target as ComponentActivity)
            1 -> {
                // On Android 13+ hands the stored app locales to the framework once
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target as Context
                    val name = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Once the service is enabled, this whole block is skipped on later runs.
                    if (context.packageManager.getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val locales: androidx.core.os.j
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            var localeService: Any? = null
                            // Walks the stored weak references. Entries whose reference is cleared
                            // or whose g() returns null are skipped, and the locale system service
                            // comes from the first delegate that yields a context.
                            val iterator = i.g_3.a()
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as i? ?: continue
                                val delegateContext = delegate.g() ?: continue
                                localeService = delegateContext.getSystemService("locale")
                                break
                            }
                            // If no delegate supplied a context, the fallback value j.b_4 is used
                            // in place of a list read from the framework.
                            locales = if (localeService != null) {
                                val list = i.b.a(localeService)
                                androidx.core.os.j(androidx.core.os.m(list))
                            } else {
                                androidx.core.os.j.b_4
                            }
                        } else {
                            locales = i.c_3 ?: androidx.core.os.j.b_4
                        }
                        // Stored locales are written to the locale service only when the value
                        // read above has an empty a_4. A non-empty framework setting is therefore
                        // left as it is.
                        if (locales.a_4.isEmpty()) {
                            val storedLocales = g.b(context)
                            val localeService = context.getSystemService("locale")
                            if (localeService != null) {
                                i.b.b(localeService, i.a.a(storedLocales))
                            }
                        }
                        // Enabling the service is the marker that the sync ran; DONT_KILL_APP keeps
                        // the process alive.
                        context.packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every run of this case, on any SDK level, whether or not the sync block
                // above executed.
                i.f_3 = true
            }
            2 -> (target as d0).c(false)
            // Generic hook: any no-argument lambda can be deferred this way, and its result is
            // discarded.
            3 -> (target as Function0<*>).invoke()
            4 -> {
                val searchCourseActivity = target as SearchCourseActivity
                // Assigns the analytics instance, then calls androidx.preference.a.a, then assigns
                // the user cache, all on the activity, in that order.
                searchCourseActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(searchCourseActivity)
                androidx.preference.a.a(searchCourseActivity)
                searchCourseActivity.userCacheManager = UserCacheManager(searchCourseActivity)
            }
            5 -> {
                val subCourseActivity = (target as SubCourseWrapper).activity
                // Reloads using the courseId currently held by the wrapped activity, read at run
                // time rather than when the runnable was created.
                subCourseActivity.loadCourse(subCourseActivity.courseId)
            }
            6 -> {
                val unAttemptedTestActivity = target as UnAttemptedTestActivity
                // The page index is passed as text, so a pageIndex of 3 becomes "3".
                unAttemptedTestActivity.loadTests(unAttemptedTestActivity.categoryId, unAttemptedTestActivity.pageIndex.toString())
            }
            7 -> {
                val classListFragment = (target as ClassListFragment.ClassListClickHandler).outer
                // Request parameters start with the fixed apiKey entry. The token from the
                // fragment's user cache is then added before building.
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                val params = TokenParams.addTokenAndBuild(classListFragment.userCache, builder, "token", builder)
                // The request is subscribed on the IO scheduler. Its result goes to a
                // TopClassesCallback bound to the same fragment, which receives the response.
                RestClient.getService().getTopClasses(params.toMap()).subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.b.a()).subscribe(TopClassesCallback(classListFragment))
            }
            8 -> {
                // The 50L passed to vibrate is a duration in milliseconds.
                val homeActivity: Context = target as HomeActivity
                // Without VIBRATE the pulse is skipped, so vibrate() cannot raise SecurityException.
                if (homeActivity.checkCallingOrSelfPermission("android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED) {
                    (homeActivity.getSystemService("vibrator") as Vibrator).vibrate(50L)
                }
            }
            9 -> {
                val binding = (target as PlansPurchaseFragment).requireBinding()
                // The offset is plansLayout.top plus 530, read when the runnable executes. A top
                // of 400 gives 930.
                binding.scrollView.v(binding.plansLayout.top + 530)
            }
            10 -> {
                val itemBinding = target as ItemLayoutBinding
                // The offset is the header's measured height plus 200. A 120 px header gives 320,
                // and a header not yet laid out gives 200.
                itemBinding.scrollView.v(itemBinding.headerLayout.height + 200)
            }
            11 -> (target as com.google.android.material.textfield.c).t(true)
            else -> Bank.J(target as Bank)
        }
    }
}
