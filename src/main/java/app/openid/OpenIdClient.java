/*
 * Binds to a remote ID service and asks it for an ID for the calling app. The ServiceConnection
 * stores the received binder as an IOpenId in service and then notifies lock, so a thread waiting
 * on lock can go on once binding arrives. getOpenId works out packageName and the SHA-1 hex of the
 * first signing certificate, caches them in fields for later calls, and sends them with the appId
 * in a raw binder transaction. One shared instance lives in InstanceHolder, and service must be
 * connected before getOpenId is called.
 */
package app.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import app.aidl.IOpenId;

public class OpenIdClient {

    // 变量 ------------------------------------------

    public IOpenId service;

    public String packageName;

    /**
     * Lowercase hex SHA-1 of the first package signature; it stays null if hashing fails, so the
     * next call tries again.
     */
    public String signature;

    /**
     * Monitor used only to signal that the service binding has arrived.
     */
    public final Object lock;

    public ServiceConnection connection;

    // 生命周期 ----------------------------------------

    private OpenIdClient() {
        service = null;
        packageName = null;
        signature = null;
        lock = new Object();
        connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder servicee) {
                IOpenId openId;
                if (servicee == null) {
                    openId = null;
                } else {
                    // 同进程时直接使用本地接口，否则通过代理跨进程调用
                    IInterface localInterface = servicee.queryLocalInterface("com.heytap.openid.IOpenID");
                    // The local interface is used only when it already implements IOpenId;
                    // otherwise calls go through a Proxy over the binder.
                    openId = localInterface != null && localInterface instanceof IOpenId
                            ? (IOpenId) localInterface
                            : new IOpenId.Stub.Proxy(servicee);
                }
                service = openId;
                // service is assigned before notifying, so a thread woken from lock finds it
                // already set.
                synchronized(lock) {
                    lock.notify();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
    }

    /**
     * 单例
     */
    public static class InstanceHolder {
        /**
         * Built by class initialisation the first time InstanceHolder is touched.
         */
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }



    // 逻辑方法 -----------------------------------------

    public final String getOpenId(Context context, String appId) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(signature)) {
            // Local copy shadows the field, which was filled from the context just above.
            String packageName = this.packageName;
            Signature[] arr = null;
            try {
                // 获取应用包的签名
                arr = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String sha1;
            if (arr != null && arr.length != 0) {
                byte[] signature = arr[0].toByteArray();

                try {
                    // MessageDigest 是单向hash算法，无法被解开
                    MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
                    if (msgDigest != null) {
                        // 计算摘要
                        byte[] arrdigest = msgDigest.digest(signature);
                        StringBuilder hexString = new StringBuilder();
                        for (byte b : arrdigest) {
                            // | 0x100 保证每个字节都输出两位十六进制（含前导零）
                            hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
                        }
                        sha1 = hexString.toString();
                    } else {
                        sha1 = null;
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    sha1 = null;
                }
            } else {
                sha1 = null;
            }

            // This is the field again, since the byte array's scope has ended; a null hash leaves
            // the cache empty.
            signature = sha1;
        }

        IOpenId.Stub.Proxy proxy = (IOpenId.Stub.Proxy) this.service;
        // Throws NullPointerException when no service is bound yet or it has disconnected.
        Objects.requireNonNull(proxy);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            // The write order must match what the remote side reads: token, package name,
            // signature, then appId.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signature);
            data.writeString(appId);
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the string is
            // read.
            reply.readException();
            result = reply.readString();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes an empty string, so callers never get null.
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
