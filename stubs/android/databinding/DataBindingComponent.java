// Replacement of the data-binding runtime (android.databinding), written for this project from the
// calls its generated binding classes make. Not the original library.
package android.databinding;

/**
 * Supplies instances for non-static binding adapters. This app's adapters are all static, so the
 * interface declares none.
 */
public interface DataBindingComponent {
}
