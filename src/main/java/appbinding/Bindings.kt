/*
 * Binds each of the main app's layouts to a class whose properties look up their views by id in
 * the inflated root, all when the binding is constructed. Each id a class reads must therefore
 * exist in its layout, or the non-null property fails at construction. An included layout gets its
 * own nested binding, built from the view found under the include's id. Action bar items all use
 * one item binding, whose companion also writes each item's label, so the labels are set once,
 * when the outer binding is built.
 */
package appbinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.AdView
import com.hbb20.CountryCodePicker
import com.lormevio.whatsweb.R
import com.lormevio.whatsweb.app.ui.customwebview.CustomWebView
import com.talredor.iquitos.mainapp.ui.webview.WhatsWebView

// The bindings of the main app's layouts, one class a layout, holding the views that code reads.

class ActivityDebugBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    @JvmField val primaryButton: Button = root.findViewById(R.id.primaryButton)
    @JvmField val secondaryButton: Button = root.findViewById(R.id.secondaryButton)
}

/**
 * The chat listeners read etWhatsAppNumber to build the link and to mark an empty number, and
 * etWhatsAppMessage for the text that is sent.
 */
class ActivityDirectChatBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val header: View = root.findViewById(R.id.header)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val countryCodePicker: CountryCodePicker = root.findViewById(R.id.countryCodePicker)
    val etWhatsAppNumber: EditText = root.findViewById(R.id.etWhatsAppNumber)
    val etWhatsAppMessage: EditText = root.findViewById(R.id.etWhatsAppMessage)
    val btnSend: Button = root.findViewById(R.id.btnSend)
    val btnOpenChat: Button = root.findViewById(R.id.btnOpenChat)
}

/**
 * Declared open so the landscape variant can extend it; code typed to this class gets the same
 * three buttons whichever variant was inflated.
 */
open class ActivityPurchasePremiumBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    @JvmField val primaryButton: Button = root.findViewById(R.id.primaryButton)
    @JvmField val secondaryButton: Button = root.findViewById(R.id.secondaryButton)
    @JvmField val tertiaryButton: Button = root.findViewById(R.id.tertiaryButton)
}

/** The landscape variant of the purchase screen: the same views. */
class ActivityPurchasePremiumLandBinding(component: DataBindingComponent?, root: View) :
    ActivityPurchasePremiumBinding(component, root)

/**
 * Only the toolbar is looked up; the layout's other views are reachable only through root.
 */
class ActivitySettingsBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
}

/**
 * actionBar and bannerInclude are built from their included roots, so their ids are searched
 * inside that include alone. This lets the same id, such as each item's button, appear in several
 * includes.
 */
class ActivityWebViewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val rootLayout: ViewGroup = root.findViewById(R.id.rootLayout)
    val webView: WhatsWebView = root.findViewById(R.id.webView)
    val actionBar = ActivityWebViewActionbarBinding(component, root.findViewById(R.id.actionBar))
    val actionBarShow: View = root.findViewById(R.id.actionBarShow)
    val actionBarHide: View = root.findViewById(R.id.actionBarHide)
    val bannerInclude = BannerAdViewBinding(component, root.findViewById(R.id.bannerInclude))
}

/**
 * Each item is created through the companion, which fixes its button text when this binding is
 * built. Each of the five ids must hold an included item layout that has a button.
 */
class ActivityWebViewActionbarBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val backGroup = ActivityWebViewActionbarItemBinding.label(root, R.id.backGroup, R.string.back)
    val refreshGroup = ActivityWebViewActionbarItemBinding.label(root, R.id.refreshGroup, R.string.refresh)
    val keyboardSwitch = ActivityWebViewActionbarItemBinding.label(root, R.id.keyboardSwitch, R.string.keyboard)
    val fullscreenSwitch = ActivityWebViewActionbarItemBinding.label(root, R.id.fullscreenSwitch, R.string.fullscreen)
    val darkModeSwitch = ActivityWebViewActionbarItemBinding.label(root, R.id.darkModeSwitch, R.string.dark_mode)
    val moreButton: Button = root.findViewById(R.id.moreButton)
}

/** One action-bar item: a button whose colour shows whether its setting is on. */
class ActivityWebViewActionbarItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val button: Button = root.findViewById(R.id.button)

    /**
     * Uses the activated state, because a plain Button is not Checkable and has no checked state.
     */
    fun setChecked(checked: Boolean) {
        button.isActivated = checked
    }

    /**
     * Another name for setChecked, so either call leaves the button in the same state.
     */
    fun setActive(active: Boolean) = setChecked(active)

    /**
     * label passes a null component, so no item receives the outer binding's component.
     */
    companion object {
        /** Binds the item included under [id] and writes its word on its button. */
        fun label(parent: View, id: Int, text: Int) =
            ActivityWebViewActionbarItemBinding(null, parent.findViewById(id)).apply { button.setText(text) }
    }
}

/**
 * Built from the root under bannerInclude, so both ids are searched only inside the banner layout.
 */
class BannerAdViewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val bannerAdView: AdView = root.findViewById(R.id.bannerAdView)
    val bannerContainer: ViewGroup = root.findViewById(R.id.bannerContainer)
}

/**
 * Matches the web view screen's binding for the custom web client, with its own action bar and
 * without a banner include.
 */
class ActivityCustomWebViewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val webViewContainer: ViewGroup = root.findViewById(R.id.webViewContainer)
    val webView: CustomWebView = root.findViewById(R.id.webView)
    val actionBar = CustomWebViewActionbarBinding(component, root.findViewById(R.id.actionBar))
    val actionBarShow: View = root.findViewById(R.id.actionBarShow)
    val actionBarHide: View = root.findViewById(R.id.actionBarHide)
}

/**
 * Uses the same item binding as the older action bar, with a home item in place of back and a
 * close button in place of more.
 */
class CustomWebViewActionbarBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root) {
    val reloadItem = ActivityWebViewActionbarItemBinding.label(root, R.id.reloadItem, R.string.refresh)
    val fullscreenItem = ActivityWebViewActionbarItemBinding.label(root, R.id.fullscreenItem, R.string.fullscreen)
    val darkModeItem = ActivityWebViewActionbarItemBinding.label(root, R.id.darkModeItem, R.string.dark_mode)
    val keyboardItem = ActivityWebViewActionbarItemBinding.label(root, R.id.keyboardItem, R.string.keyboard)
    val homeItem = ActivityWebViewActionbarItemBinding.label(root, R.id.homeItem, R.string.home)
    val closeButton: Button = root.findViewById(R.id.closeButton)
}

// Layouts whose views no code reads: their bindings hold only the root.
class ActivityStatusSaverBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ActivityWhatswebmainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ActivityWhatswebmainItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class FragmentStatusBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class FragmentStatusSaverBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ListItemSavedStatusBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
