// Stand-in for android.arch.lifecycle:viewmodel 1.1.1, which no registry serves: only what the support library calls.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
