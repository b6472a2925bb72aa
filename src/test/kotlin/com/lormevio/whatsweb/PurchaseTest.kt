/*
 * Runs the premium purchase screen against a fake store whose owned purchases and setup response
 * code are static, checking toasts, the premium flag and the screen's closing for buying,
 * restoring, closing, store updates and acknowledgement. The store answers on another thread, so
 * each step polls with waitFor.
 */
package com.lormevio.whatsweb

import android.os.Looper
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.talredor.iquitos.mainapp.DebugActivity
import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity
import i2.e_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @After
    fun emptyTheStore() {
        // The static store state would carry over into the next test, so owned purchases are
        // emptied and setup is reset to OK.
        BillingClientImpl.owned.clear()
        BillingClientImpl.setupResponseCode = BillingClientImpl.OK
    }

    /**
     * The JSON names the premium product with the given state, a token built from the state such
     * as "t1", and the acknowledged flag.
     */
    private fun purchase(state: Int, acknowledged: Boolean) = Purchase(
        """{"productIds":["${BillingClientImpl.PREMIUM}"],"purchaseState":$state,"purchaseToken":"t$state","acknowledged":$acknowledged}"""
    )

    /** Runs the main looper until [done] holds: the store answers on a background thread. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 5 seconds; each pass drains the main looper and sleeps 10 ms, and the
        // final assert fails the test on timeout.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun start(): PurchasePremiumActivity {
        val activity = Robolectric.buildActivity(PurchasePremiumActivity::class.java).setup().get()
        // The screen counts as ready once the billing client exists and the loading dialog is
        // gone.
        waitFor { activity.billingClient != null && !activity.loadingDialog.isShowing }
        return activity
    }

    @Test
    fun buyComesBackCanceledRestoreFindsNothingCloseLeaves() {
        val activity = start()
        // With nothing owned, the primary button's purchase comes back canceled; the tertiary
        // button then shows loading until the store answers, and premium stays false.
        activity.binding.primaryButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Purchase canceled" }
        activity.binding.tertiaryButton.performClick()
        assertTrue(activity.loadingDialog.isShowing)
        waitFor { !activity.loadingDialog.isShowing }
        assertFalse(AppSettings.premium)
        activity.binding.secondaryButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun billingThatFailsToConnectSaysTheItemWasNotFound() {
        // A setup response code of 3 makes the screen show the not-found toast.
        BillingClientImpl.setupResponseCode = 3
        start()
        waitFor { ShadowToast.getTextOfLatestToast() == "The premium item was not found" }
    }

    @Test
    fun purchasesUpdatedAnswers() {
        val activity = start()
        // The test passes d four results and checks each toast: a state 2 purchase with a of 0
        // gives pending, 7 gives status not known, 1 gives canceled, and 6 gives "Error" followed
        // by the message; premium stays false throughout.
        activity.d(e_2(0, ""), listOf(purchase(2, false)))
        waitFor { ShadowToast.getTextOfLatestToast() == "The purchase is pending" }
        BillingClientImpl.owned.add(purchase(0, false))
        activity.d(e_2(7, ""), null)
        waitFor { ShadowToast.getTextOfLatestToast() == "The purchase status is not known" }
        activity.d(e_2(1, ""), null)
        waitFor { ShadowToast.getTextOfLatestToast() == "Purchase canceled" }
        activity.d(e_2(6, "Store down"), null)
        waitFor { ShadowToast.getTextOfLatestToast() == "Error Store down" }
        assertFalse(AppSettings.premium)
    }

    @Test
    fun ownedPurchaseIsAcknowledgedThenUnlocksPremium() {
        // An owned, unacknowledged state 1 purchase is found at start, its acknowledged flag is
        // set, premium is unlocked and the screen finishes.
        val bought = purchase(1, false)
        BillingClientImpl.owned.add(bought)
        val activity = start()
        waitFor { ShadowToast.getTextOfLatestToast() == "Premium unlocked" }
        assertTrue(bought.c.getBoolean("acknowledged"))
        assertTrue(AppSettings.premium)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun acknowledgedPurchaseUnlocksAtOnce() {
        val activity = start()
        // An already acknowledged state 1 purchase passed straight to processPurchases unlocks
        // premium.
        activity.processPurchases(listOf(purchase(1, true)))
        waitFor { ShadowToast.getTextOfLatestToast() == "Premium unlocked" }
        assertTrue(AppSettings.premium)
    }

    @Test
    fun debugScreenShowsTheSettingsStateAndCloses() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        activity.binding.primaryButton.performClick()
        // The primary button toasts the stored premium flag and code, so setting premium changes
        // the next toast; the secondary button finishes the screen.
        assertEquals("Premium: false, code: 0", ShadowToast.getTextOfLatestToast())
        AppSettings.premium = true
        activity.binding.primaryButton.performClick()
        assertEquals("Premium: true, code: 0", ShadowToast.getTextOfLatestToast())
        activity.binding.secondaryButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
