package cn.ewan.supersdk.open;

/**
 * Stand-in for the Ewan platform's pay listener.
 */
public interface SuperPayListener {

    void onCancel();

    void onComplete();

    void onFail(String msg);
}
