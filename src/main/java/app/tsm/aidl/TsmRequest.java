/*
 * Captures one call to the TSM service (its type code, request object and callbacks) and runs it
 * in execute. Each call to execute first performs a two-step exchange with the service, queryItems
 * then getDetails, and loads the resulting body into the native layer; only then does it dispatch
 * on type. Types 0 to 3 are built here under the manager's lock, with payloads optionally wrapped
 * and then encoded, and types 0 to 2 register a ResultCallback by per-type request id; the other
 * types and 1000 are delegated to manager methods. Codes used: -1 service not bound, -3 bad input,
 * and -2 from the service in types 0 to 3 means fall back to TsmServiceManager.fallback.
 */
package app.tsm.aidl;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import app.tsm.aidl.request.ActivateRequest;
import app.tsm.aidl.request.AppletRequest;
import app.tsm.aidl.request.BaseRequest;
import app.tsm.aidl.request.CallbackRequest;
import app.tsm.aidl.request.ChannelRequest;
import app.tsm.aidl.request.DataRequest;
import app.tsm.aidl.request.DeviceInfoRequest;
import app.tsm.aidl.request.DeviceRequest;
import app.tsm.aidl.request.InstallRequest;
import app.tsm.aidl.request.OpenSessionRequest;
import app.tsm.aidl.request.RecordRequest;
import app.tsm.aidl.request.ReleaseRequest;
import app.tsm.aidl.request.SessionParams;
import app.tsm.aidl.request.SessionRequest;
import app.tsm.aidl.request.StatusRequest;
import app.tsm.aidl.request.UpdateRequest;

import com.unionpay.tsmservice.mi.utils.IUPJniInterface;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 请求封装类
 */
public class TsmRequest {
    /**
     * 请求类型
     */
    public int type = -1;

    /**
     * 请求参数
     */
    public BaseRequest request;

    /**
     * 回调
     */
    public SessionCallback listener;

    /**
     * 请求码
     */
    public int requestCode;

    /**
     * 回调
     */
    public TsmCallback callback;

    /**
     * 管理器
     */
    public TsmServiceManager service;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 进度监听
     */
    public ProgressListener fallbackListener;

    /**
     * 构造函数
     *
     * @param service  封装管理器
     * @param type     请求类型
     * @param request  请求参数
     * @param listener 回调
     */
    public TsmRequest(TsmServiceManager service, int type, BaseRequest request, SessionCallback listener) {
        // Used for the SessionCallback-driven types; requestCode, callback and context stay unset.
        this.service = service;
        this.type = type;
        this.request = request;
        this.listener = listener;
    }

    /**
     * 构造函数
     *
     * @param service          封装管理器
     * @param type             请求类型
     * @param request          请求参数
     * @param listener         回调
     * @param fallbackListener 进度监听
     */
    public TsmRequest(TsmServiceManager service, int type, BaseRequest request, SessionCallback listener, ProgressListener fallbackListener) {
        // Same as above plus a progress listener, which only type 16 passes on.
        this.service = service;
        this.type = type;
        this.request = request;
        this.listener = listener;
        this.fallbackListener = fallbackListener;
    }

    /**
     * 构造函数
     *
     * @param service     封装管理器
     * @param type        请求类型
     * @param request     请求参数
     * @param requestCode 请求码
     * @param callback    回调
     * @param context     上下文
     */
    public TsmRequest(TsmServiceManager service, int type, UpdateRequest request, int requestCode, TsmCallback callback, Context context) {
        // Used for type 1000, where execute hands the UpdateRequest, request code, TsmCallback and
        // context to sendCommand.
        this.service = service;
        this.type = type;
        this.requestCode = requestCode;
        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    /**
     * 执行方法
     *
     * @return 返回码
     * @throws RemoteException 远程调用异常
     */
    public int execute() throws RemoteException {
        // One-slot array that the service fills with its encrypted reply; the same slot is reused
        // for the second call.
        String[] encrypted = new String[1];
        TsmServiceManager manager = this.service;
        // A null manager fails here with NullPointerException before any service call.
        Objects.requireNonNull(manager);
        TsmService tsmService = manager.service;
        int result;
        if (tsmService != null) {
            try {
                // Step one of the exchange: the service returns a status and writes encrypted data
                // into encrypted[0]; any non-zero status, including -1 when unbound, ends execute.
                result = tsmService.queryItems(1000, encrypted);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the binder call is logged and turned into a bare
                // RemoteException, so the cause does not reach the caller.
                throw new RemoteException();
            }
        } else {
            result = -1;
        }
        if (result != 0) {
            return result;
        }
        // The first reply and the value from mSK go to the native layer to derive the id for step
        // two; an empty id yields -3.
        String id = IUPJniInterface.rER(encrypted[0], IUPJniInterface.mSK());
        manager = this.service;
        Objects.requireNonNull(manager);
        if (TextUtils.isEmpty(id)) {
            result = -3;
        } else {
            tsmService = manager.service;
            if (tsmService != null) {
                try {
                    // Step two asks the service for details under that id, overwriting
                    // encrypted[0] with the second reply.
                    result = tsmService.getDetails(id, encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RemoteException();
                }
            } else {
                result = -1;
            }
        }
        if (result != 0) {
            return result;
        }
        // The decrypted body is handed to the native layer through sSK and, when the manager has a
        // context, through uSKT together with the package name.
        String body = IUPJniInterface.dMG(encrypted[0]);

        IUPJniInterface.sSK(body);
        Context appContext = this.service.context;
        if (appContext != null) {
            IUPJniInterface.uSKT(appContext.getPackageName(), body);
        }
        // Type 1000 skips the type switch and goes to sendCommand with the fields set by the third
        // constructor.
        if (this.type == 1000) {
            UpdateRequest command = (UpdateRequest) this.request;
            return this.service.sendCommand(command, this.requestCode, this.callback, this.context);
        }
        switch (this.type) {
            case 0: {
                InstallRequest install = (InstallRequest) this.request;
                SessionCallback listener = this.listener;
                // The lock covers the callback map and the requestIds counter, so one request's
                // register, increment and rollback here cannot interleave with another's.
                synchronized (manager) {
                    if (listener == null) {
                        return -3;
                    }
                    if (manager.service == null) {
                        return -1;
                    }
                    // Apps the manager does not support skip the service call and go straight to
                    // fallback.
                    if (TsmServiceManager.isPackageSupported(manager.context.getPackageName())) {
                        InstallRequest params = new InstallRequest();
                        String payload = "";
                        // A null InstallRequest is accepted: value stays unset and payload starts
                        // empty, so it is sent only if wrapping yields text.
                        if (install != null) {
                            payload = install.payload;
                            String value = install.value;
                            if (!TextUtils.isEmpty(value)) {
                                params.value = TsmServiceManager.encodeParam(value);
                            }
                        }
                        // Wrapping runs on the raw payload before encoding; only non-empty results
                        // are encoded into the outgoing copy, leaving the caller's request
                        // untouched.
                        if (manager.shouldWrap()) {
                            payload = manager.wrap(TsmServiceManager.normalize(payload));
                        }
                        if (!TextUtils.isEmpty(payload)) {
                            params.payload = TsmServiceManager.encodeParam(payload);
                        }
                        // The listener is stored under the current id, the ResultCallback gets
                        // that id, and then the counter is incremented: with requestIds[0] at 5,
                        // the map key is 5, the callback id is 5 and the counter becomes 6.
                        manager.installCallbacks.put(String.valueOf(manager.requestIds[0]), listener);
                        int code;
                        try {
                            code = manager.service.install(params, new ResultCallback(manager, 0, manager.requestIds[0]++, (byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        }
                        if (code != 0) {
                            // On a non-zero code the counter is decremented first and the same key
                            // removed, so in the example above it returns to 5 and the id is used
                            // again.
                            manager.installCallbacks.remove(String.valueOf(--manager.requestIds[0]));
                        }
                        // -2 falls through to fallback after the rollback; every other code, 0
                        // included, is returned.
                        if (-2 != code) {
                            return code;
                        }
                    }
                    return TsmServiceManager.fallback(0, install, listener);
                }
            }
            case 1: {
                AppletRequest applet = (AppletRequest) this.request;
                SessionCallback listener = this.listener;
                synchronized (manager) {
                    // Both the request and the listener are required here, whereas install accepts
                    // a null request.
                    if (applet == null || listener == null) {
                        return -3;
                    }
                    if (manager.service == null) {
                        return -1;
                    }
                    if (!TsmServiceManager.isPackageSupported(manager.context.getPackageName())) {
                        return TsmServiceManager.fallback(1, applet, listener);
                    }
                    AppletRequest params = new AppletRequest();
                    String payload = applet.payload;
                    if (manager.shouldWrap()) {
                        payload = manager.wrap(TsmServiceManager.normalize(payload));
                    }
                    if (!TextUtils.isEmpty(payload)) {
                        params.payload = TsmServiceManager.encodeParam(payload);
                    }
                    ArrayList items = (ArrayList) applet.items;
                    if (items != null) {
                        int size = items.size();
                        // 列表不为 null 时不能为空
                        if (size == 0) {
                            return -3;
                        }
                        ArrayList list = new ArrayList<>();
                        // Null or empty item strings are dropped, so a, empty, b sends two encoded
                        // entries; a list whose items are all empty is sent as an empty list.
                        for (int i = 0; i < size; i++) {
                            String item = (String) items.get(i);
                            if (!TextUtils.isEmpty(item)) {
                                list.add(TsmServiceManager.encodeParam(item));
                            }
                        }
                        params.items = list;
                    }
                    manager.appletCallbacks.put(String.valueOf(manager.requestIds[1]), listener);
                    int code;
                    try {
                        code = manager.service.manageApplets(params, new ResultCallback(manager, 1, manager.requestIds[1]++, (byte) 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RemoteException();
                    }
                    if (code != 0) {
                        // Same rollback as install: the counter steps back and the id just used is
                        // freed.
                        manager.appletCallbacks.remove(String.valueOf(--manager.requestIds[1]));
                    }
                    if (-2 == code) {
                        code = TsmServiceManager.fallback(1, applet, listener);
                    }
                    return code;
                }
            }
            case 2: {
                ActivateRequest activate = (ActivateRequest) this.request;
                SessionCallback listener = this.listener;
                synchronized (manager) {
                    if (listener == null || activate == null) {
                        return -3;
                    }
                    int mode = activate.mode;
                    String argument = activate.argument;
                    // 只接受 2000 和 2001，2000 需要附带参数
                    if (mode < 2000 || mode > 2001 || (mode == 2000 && TextUtils.isEmpty(argument))) {
                        return -3;
                    }
                    if (manager.service == null) {
                        return -1;
                    }
                    if (TsmServiceManager.isPackageSupported(manager.context.getPackageName())) {
                        ActivateRequest params = new ActivateRequest();
                        // The argument is encoded and sent only for mode 2000; for 2001 any
                        // argument given is ignored.
                        if (mode == 2000) {
                            params.argument = TsmServiceManager.encodeParam(argument);
                        }
                        params.mode = mode;
                        String payload = activate.payload;
                        if (manager.shouldWrap()) {
                            payload = manager.wrap(TsmServiceManager.normalize(payload));
                        }
                        if (!TextUtils.isEmpty(payload)) {
                            params.payload = TsmServiceManager.encodeParam(payload);
                        }
                        // Registered and rolled back like the other session types, using counter
                        // and map slot 2.
                        manager.activateCallbacks.put(String.valueOf(manager.requestIds[2]), listener);
                        int code;
                        try {
                            code = manager.service.activate(params, new ResultCallback(manager, 2, manager.requestIds[2]++, (byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        }
                        if (code != 0) {
                            manager.activateCallbacks.remove(String.valueOf(--manager.requestIds[2]));
                        }
                        if (-2 != code) {
                            return code;
                        }
                    }
                    // Unsupported apps and a -2 from the service both end here.
                    return TsmServiceManager.fallback(2, activate, listener);
                }
            }
            case 3: {
                UpdateRequest update = (UpdateRequest) this.request;
                synchronized (manager) {
                    if (update == null) {
                        return -3;
                    }
                    if (manager.service == null) {
                        return -1;
                    }
                    // Unlike types 0 to 2, no ResultCallback or request id is used; update returns
                    // its code directly.
                    if (TsmServiceManager.isPackageSupported(manager.context.getPackageName())) {
                        String original = update.payload;
                        String payload = original;
                        if (manager.shouldWrap()) {
                            payload = manager.wrap(TsmServiceManager.normalize(payload));
                        }
                        if (!TextUtils.isEmpty(payload)) {
                            // The caller's UpdateRequest carries the encoded payload only for the
                            // service call. Its original payload is put back afterwards.
                            update.payload = TsmServiceManager.encodeParam(payload);
                        }
                        int code;
                        try {
                            code = manager.service.update(update);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        } finally {
                            // The caller's payload is restored whether the call returned or threw.
                            update.payload = original;
                        }
                        if (-2 != code) {
                            return code;
                        }
                    }
                    // Fallback for updates is given no listener.
                    return TsmServiceManager.fallback(3, update, null);
                }
            }
            // Types 4 to 18 cast the request to the class for that type and delegate to one
            // manager method; a request of another class throws ClassCastException. Types 4, 5 and
            // 13 use no request object.
            case 4:
                return this.service.fetchInfo(this.requestCode);
            case 5:
                return this.service.clear();
            case 6: {
                SessionRequest session = (SessionRequest) this.request;
                return this.service.openSession(session, this.listener);
            }
            case 7: {
                OpenSessionRequest create = (OpenSessionRequest) this.request;
                return this.service.createSession(create, this.listener);
            }
            case 8: {
                DeviceInfoRequest info = (DeviceInfoRequest) this.request;
                return this.service.getDeviceInfo(info, this.listener);
            }
            case 9: {
                RecordRequest records = (RecordRequest) this.request;
                return this.service.uploadRecords(records, this.listener);
            }
            case 10: {
                CallbackRequest callbackRequest = (CallbackRequest) this.request;
                return this.service.registerCallback(callbackRequest, this.listener);
            }
            case 11: {
                ReleaseRequest release = (ReleaseRequest) this.request;
                return this.service.releaseResource(release, this.listener);
            }
            case 12: {
                DataRequest data = (DataRequest) this.request;
                return this.service.submitData(data, this.listener);
            }
            case 13:
                return this.service.getState();
            case 14: {
                RecordRequest sync = (RecordRequest) this.request;
                return this.service.uploadRecordsSync(sync, this.listener);
            }
            case 15: {
                StatusRequest status = (StatusRequest) this.request;
                return this.service.queryStatus(status, this.listener);
            }
            case 16: {
                SessionParams params = (SessionParams) this.request;
                // Only type 16 passes fallbackListener on.
                return this.service.startSession(params, this.listener, this.fallbackListener);
            }
            case 17: {
                ChannelRequest channel = (ChannelRequest) this.request;
                return this.service.openChannel(channel, this.listener);
            }
            case 18: {
                DeviceRequest device = (DeviceRequest) this.request;
                return this.service.requestDevice(device, this.listener);
            }
            default:
                // Unknown types, including the initial -1, return 0 after the exchange has already
                // run.
                return 0;
        }
    }
}
