/*
 * Each class only hands the inflated root to ViewDataBinding and looks up nothing by id, so these
 * layouts need no particular ids. Each class takes the same two constructor arguments as the main
 * app's bindings.
 */
package coreuibinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

// The bindings of the core_ui layouts; no code reads their views, so each holds only its root.
class ActivityPreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
/**
 * The six view pager item bindings differ only in the layout each one stands for.
 */
class ListItemViewPagerAudioPreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ListItemViewPagerDocumentPreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ListItemViewPagerGifPreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ListItemViewPagerImagePreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ListItemViewPagerOtherPreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ListItemViewPagerVideoPreviewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class PlayerControlViewBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
