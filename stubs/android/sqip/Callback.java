// Stand-in for sqip.Callback of Square In-App Payments (card entry), which is a billing service and
// is not served here. Receives the result of an asynchronous card-entry step.
package sqip;

public interface Callback<T> {
    void onResult(T result);
}
