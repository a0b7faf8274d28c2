/*
 * Checks what each step leaves behind: for step 1 on the app, the application locales and the
 * enabled state of the locale holder component; for the others, the lines each stub logs under its
 * own tag, or a call count. i keeps its delegate list and f_3 in statics, so liveDelegate clears
 * both and registers one fresh delegate before every test.
 */
package com.valmerix

import android.app.LocaleManager
import android.content.ComponentName
import android.os.LocaleList
import androidx.activity.ComponentActivity
import androidx.activity.SwitchRunnable
import androidx.appcompat.app.i
import androidx.appcompat.widget.d0
import androidx.compose.ui.viewinterop.InteropRunnable
import com.facebook.GraphRequest
import com.facebook.appevents.codeless.c
import com.payu.custombrowser.Bank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The runnables' steps that target library classes. */
@RunWith(RobolectricTestRunner::class)
class LibraryStepsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val localeManager = app.getSystemService(LocaleManager::class.java)!!
    /**
     * Read back through getComponentEnabledSetting, where 1 is COMPONENT_ENABLED_STATE_ENABLED,
     * which every locale test expects after a run.
     */
    private val holder = ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService")

    private lateinit var delegate: i

    @Before
    fun liveDelegate() {
        i.g_3.clear()
        i.f_3 = false
        delegate = i(app)
    }

    /**
     * Writes the tags where the androidx.core.app.g stub reads them; commit() writes
     * synchronously, so the run sees them.
     */
    private fun storeLocales(tags: String) = app.getSharedPreferences("app_locales", 0).edit().putString("tags", tags).commit()

    @Test
    fun s1PushesStoredLocalesOnceWhenTheFrameworkHasNone() {
        // The framework has no locales yet, so the stored fr-FR must be pushed to LocaleManager,
        // the holder enabled and f_3 set.
        storeLocales("fr-FR")
        SwitchRunnable(app, 1).run()
        assertEquals("fr-FR", localeManager.applicationLocales.toLanguageTags())
        assertEquals(1, app.packageManager.getComponentEnabledSetting(holder))
        assertTrue(i.f_3)

        // The enabled holder marks the sync as done: a second run leaves the framework alone.
        i.f_3 = false
        localeManager.applicationLocales = LocaleList.getEmptyLocaleList()
        SwitchRunnable(app, 1).run()
        assertTrue(localeManager.applicationLocales.isEmpty)
        assertTrue(i.f_3)
    }

    @Test
    fun s1KeepsLocalesTheFrameworkAlreadyHas() {
        // Locales already set in the framework win: es stays even though fr-FR is stored, and the
        // holder is still enabled.
        localeManager.applicationLocales = LocaleList.forLanguageTags("es")
        storeLocales("fr-FR")
        SwitchRunnable(app, 1).run()
        assertEquals("es", localeManager.applicationLocales.toLanguageTags())
        assertEquals(1, app.packageManager.getComponentEnabledSetting(holder))
    }

    @Test
    fun stepsOnLibraryTargets() {
        SwitchRunnable(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), 0).run()
        assertEquals(1, logged("ComponentActivity").size)
        SwitchRunnable(d0(), 2).run()
        // d0 logs its argument, so this shows step 2 passed false.
        assertEquals(listOf("c false"), logged("d0"))
        SwitchRunnable(com.google.android.material.textfield.c(), 11).run()
        assertEquals(listOf("t true"), logged("textfield.c"))
        SwitchRunnable(Bank(), 12).run()
        InteropRunnable(Bank(), 13).run()
        // Each Bank step logs one letter, and the list also fixes their order.
        assertEquals(listOf("J", "w"), logged("Bank"))
    }

    @Test
    fun functionsRun() {
        var runs = 0
        SwitchRunnable({ runs++ }, 3).run()
        InteropRunnable({ runs++ }, 0).run()
        assertEquals(2, runs)
    }

    @Test
    fun progressCallbackRunsCase11() {
        var calls = 0
        // GraphRequest.f is a one-method interface, so the lambda converts to it, and the run must
        // call it exactly once.
        InteropRunnable(GraphRequest.f { calls++ }, 5L, 10L).run()
        assertEquals(1, calls)
    }

    @Test
    fun codelessStepRunsUnderTheCrashShield() {
        var calls = 0
        var crash: RuntimeException? = null
        val manager = object : c() {
            override fun b() {
                calls++
                crash?.let { throw it }
            }
        }
        InteropRunnable(manager, 12).run()
        assertEquals(1, calls)
        crash = RuntimeException("boom")
        // This run throws inside b(). The test going on proves the run caught the exception, and
        // calls shows b() was entered.
        InteropRunnable(manager, 12).run()
        assertEquals(2, calls)
        // The crash shut the class off: its step no longer runs.
        InteropRunnable(manager, 12).run()
        assertEquals(2, calls)
    }
}
