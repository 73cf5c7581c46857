/*
 * Game-side callback: onSuccess receives an info string and onError an error string; tests
 * register it under keys such as login and exit.
 */
package ref;

//游戏端注册的回调
public interface PlatformClassInterface {
    void onSuccess(String info);

    void onError(String error_info);
}
