/*
 * Packages one request to the remote service as an operation code plus its payload and callbacks,
 * and runs it in `execute`. `execute` first asks the service for a token, decodes it through the
 * native interface and exchanges it for a reply, then hands that reply to the native layer before
 * dispatching on `opCode`. Most codes forward to a manager method. Codes 1, 2, 4 and 5 are handled
 * inline: each non-empty string is encrypted, the copy is sent with a numbered `ResultCallback`,
 * and on success the user's callback is remembered under that number. A non-zero result from
 * either handshake step is returned before any dispatch.
 */
package app.tsm.ipc;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import app.parcel.bundle.BaseItem;
import app.tsm.ipc.bundle.BasicRequest;
import app.parcel.bundle.BundleDetail;
import app.parcel.bundle.BundleEntry;
import app.parcel.bundle.BundleNote;
import app.parcel.bundle.BundleState;
import app.parcel.bundle.BundleState2;
import app.parcel.bundle.ChannelOpenRequest;
import app.tsm.ipc.bundle.CommonRequest;
import app.parcel.bundle.ContactEntry;
import app.tsm.ipc.bundle.DirectRequest;
import app.parcel.bundle.EmptyState;
import app.parcel.bundle.EmptyState2;
import app.tsm.ipc.bundle.ExtendedRequest;
import app.parcel.bundle.ExtraBundleEntry;
import app.parcel.bundle.FeatureRequest;
import app.tsm.ipc.bundle.GeneralRequest;
import app.parcel.bundle.ImageSettings;
import app.parcel.bundle.InfoRequest;
import app.parcel.bundle.KeyPairRequest;
import app.parcel.bundle.LabelState;
import app.parcel.bundle.LinkEntry;
import app.parcel.bundle.ListEntry;
import app.parcel.bundle.MessageRequest;
import app.parcel.bundle.NameListRequest;
import app.parcel.bundle.PairEntry;
import app.parcel.bundle.ParcelEntry;
import app.parcel.bundle.ParcelNamed;
import app.parcel.bundle.PlainEntry;
import app.parcel.bundle.PlainNote;
import app.parcel.bundle.PlainRecord;
import app.tsm.ipc.bundle.SimpleRequest;
import app.tsm.ipc.bundle.StandardRequest;
import app.parcel.bundle.StringArrayState;
import app.parcel.bundle.StringState;
import app.parcel.bundle.TextEntry;
import app.tsm.ipc.bundle.TextPairRequest;
import app.parcel.bundle.TextPairState;
import app.parcel.bundle.TransformLabelState;
import app.parcel.bundle.TransformMapState;
import app.parcel.bundle.TransformOnlyState;
import app.parcel.bundle.TransformPlainState;
import app.parcel.bundle.TransformPlainState2;
import app.parcel.bundle.TransformState;
import app.parcel.bundle.TransformTextState;

import com.unionpay.tsmservice.utils.IUPJniInterface;

import java.util.Objects;

public class TsmTask {
    /**
     * Set only by the image-settings constructor and forwarded with code 1000.
     */
    public Context context;
    /**
     * The caller's result callback; for codes 1, 2, 4 and 5 a null value makes `execute` return
     * -3.
     */
    public TsmCallback callback;
    /**
     * Set only by the image-settings constructor, for code 1000.
     */
    public TsmCardCallback extraCallback;
    /**
     * Set only by the five-argument constructor and passed to the manager methods that take a
     * third argument; every other constructor leaves it null.
     */
    public TsmSecureCallback listener;
    /**
     * The payload, which `execute` casts to the type its `opCode` expects, so a request of another
     * type throws ClassCastException at dispatch.
     */
    public BaseItem request;
    public TsmManager service;
    /**
     * Integer argument from the image-settings constructor, read by codes 1000 and 33; it is 0
     * when another constructor was used.
     */
    public int argument;
    /**
     * Every constructor overwrites this default; a code that matches no case makes `execute`
     * return 0 once the handshake succeeds.
     */
    public int opCode = -1;

    /**
     * Keeps a secure listener for the codes whose manager methods accept one (16, 17, 18, 25, 38
     * and 40); other codes ignore it.
     */
    public TsmTask(TsmManager tsmManager, int opCode, BaseItem request2, TsmCallback callback2, TsmSecureCallback listener) {
        this.service = tsmManager;
        this.opCode = opCode;
        this.request = request2;
        this.callback = callback2;
        this.listener = listener;
    }

    /**
     * Leaves `listener` null, so codes that forward a listener pass null.
     */
    public TsmTask(TsmManager tsmManager, int opCode, BaseItem request, TsmCallback userCallback) {
        this.service = tsmManager;
        this.opCode = opCode;
        this.request = request;
        this.callback = userCallback;
        this.listener = null;
    }

    /**
     * Image-settings form: the card callback and context go to `extraCallback` and `context`,
     * while `callback` stays null; code 1000 reads these fields.
     */
    public TsmTask(TsmManager tsmManager, int opCode, ImageSettings settings, int i, TsmCardCallback callback, Context context) {
        this.service = tsmManager;
        this.opCode = opCode;
        this.argument = i;
        this.request = settings;
        this.extraCallback = callback;
        this.context = context;
    }

    /**
     * Returns either the dispatched operation's result or a handshake code: -8 when the manager is
     * not ready, -1 without a service, -3 when decoding yields an empty string. Any exception from
     * a remote call surfaces as RemoteException.
     */
    public int execute() throws RemoteException {
        int resultCode = 0;
        // One-slot out array: the service fills it with the token in the first step, and the
        // exchange step reuses the same slot for its reply.
        String[] response = new String[1];
        final TsmManager manager = this.service;
        Objects.requireNonNull(manager);

        // Two-step exchange with the service before the operation itself is dispatched.
        int tokenResult;
        if (!manager.isReady()) {
            tokenResult = -8;
        } else {
            TsmService tsmService = manager.tsmService;
            if (tsmService != null) {
                // Any exception from the service, not just RemoteException, is printed and
                // rethrown as a new RemoteException that does not carry the original as its cause.
                try {
                    tokenResult = tsmService.requestToken(1000, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RemoteException();
                }
            } else {
                tokenResult = -1;
            }
        }
        // Any non-zero token result ends the task here, so the exchange step and the operation are
        // never reached.
        if (tokenResult != 0) {
            return tokenResult;
        }

        // The native layer decodes the token with a key it supplies itself. An empty or null
        // result gives -3 before readiness is checked again.
        final String decodedFields = IUPJniInterface.rER(response[0], IUPJniInterface.mSK());
        int sessionResult;
        if (TextUtils.isEmpty(decodedFields)) {
            sessionResult = -3;
        } else if (!manager.isReady()) {
            sessionResult = -8;
        } else {
            TsmService tsmService = manager.tsmService;
            if (tsmService != null) {
                try {
                    sessionResult = tsmService.exchangeToken(decodedFields, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RemoteException();
                }
            } else {
                sessionResult = -1;
            }
        }
        if (sessionResult != 0) {
            return sessionResult;
        }

        // The exchange reply is decoded with the manager's `sessionKey` and stored in the native
        // layer. When a context exists it is also recorded against the calling package name; with
        // no context, that recording is skipped.
        String encodedResponse = IUPJniInterface.dMG(response[0], manager.sessionKey);
        IUPJniInterface.sSK(encodedResponse);
        if (manager.context != null) {
            String packageName = manager.context.getPackageName();
            IUPJniInterface.uSKT(packageName, encodedResponse);
        }
        // Dispatch runs only after both handshake steps return 0; each case casts `request` to its
        // own type.
        switch (opCode) {

            // Uses the image-settings constructor's fields: `argument`, `extraCallback` and
            // `context`.
            case 1000:
                return manager.submitImageSettingsWithCallback((ImageSettings) request, argument, extraCallback, context);

            case 0:
                // Codes 0 and 3, and most codes from 6 on, hand the cast request and callback to a
                // manager method and return its result unchanged.
                return manager.submitBasic((BasicRequest) request, callback);

            case 1: {
                TextPairRequest textPairRequest = (TextPairRequest) request;
                TsmCallback userCallback = callback;
                // Everything runs under the manager's lock, so reading `callbackIds`, sending, and
                // storing the callback happen as one unit with respect to other code that locks
                // the manager.
                synchronized (manager) {
                    // A missing request or callback, or an empty `second`, gives -3; `first` may
                    // be empty.
                    if (textPairRequest == null || userCallback == null || TextUtils.isEmpty(textPairRequest.second)) {
                        return -3;
                    }
                    if (!manager.isReady()) {
                        return -8;
                    }
                    if (manager.tsmService == null) {
                        return -1;
                    }
                    // With no context, or a package that `isSupported` rejects, nothing is sent
                    // and the request is queued through `addPending` instead.
                    if (manager.context != null && TsmManager.isSupported(manager.context.getPackageName())) {
                        TextPairRequest encrypted = new TextPairRequest();
                        String first = textPairRequest.first;
                        // When preprocessing is on, `first` is normalized and converted before
                        // encryption; if the result is empty, `first` is left unset in the
                        // encrypted copy.
                        if (manager.preprocessEnabled) {
                            first = manager.convert(TsmManager.normalize(first));
                        }
                        if (!TextUtils.isEmpty(first)) {
                            encrypted.first = manager.encrypt(first);
                        }
                        // `second` was checked non-empty above, so it is encrypted every time.
                        encrypted.second = manager.encrypt(textPairRequest.second);
                        int serviceResult;
                        try {
                            // The `ResultCallback` carries this operation code and the current id,
                            // the same id under which the user callback is stored below.
                            serviceResult = manager.tsmService.sendTextPair(encrypted, manager.new ResultCallback(1, manager.callbackIds[1], (byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        }
                        // A result of -2 falls through to `addPending` and queues the request. A
                        // result of 0 stores the callback under the current id and then advances
                        // it: with `callbackIds[1]` at 7, the callback is stored under "7" and the
                        // next send uses 8. Any other result is returned with nothing stored.
                        if (serviceResult != -2) {
                            if (serviceResult == 0) {
                                manager.textPairCallbacks.put(String.valueOf(manager.callbackIds[1]++), userCallback);
                            }
                            return serviceResult;
                        }
                    }
                    return TsmManager.addPending(1, textPairRequest, userCallback);
                }
            }

            case 2: {
                StringArrayState stringArrayState = (StringArrayState) request;
                TsmCallback userCallback = callback;
                synchronized (manager) {
                    // Only the request and callback are required here; `first`, `second` and
                    // `values` may all be empty.
                    if (stringArrayState == null || userCallback == null) {
                        return -3;
                    }
                    if (!manager.isReady()) {
                        return -8;
                    }
                    if (manager.tsmService == null) {
                        return -1;
                    }
                    if (manager.context != null && TsmManager.isSupported(manager.context.getPackageName())) {
                        StringArrayState encrypted = new StringArrayState();
                        String first = stringArrayState.first;
                        String second = stringArrayState.second;
                        String[] values = stringArrayState.values;
                        if (!TextUtils.isEmpty(first)) {
                            encrypted.first = manager.encrypt(first);
                        }
                        if (!TextUtils.isEmpty(second)) {
                            encrypted.second = manager.encrypt(second);
                        }
                        // The encrypted array keeps the input length, and empty or null entries
                        // stay null in the copy, so ["a", "", null] becomes [encrypt("a"), null,
                        // null]. A null `values` array is not copied at all.
                        if (values != null) {
                            int length = values.length;
                            String[] encryptedValues = new String[length];
                            for (int index = 0; index < length; index++) {
                                if (!TextUtils.isEmpty(values[index])) {
                                    encryptedValues[index] = manager.encrypt(values[index]);
                                }
                            }
                            encrypted.values = encryptedValues;
                        }
                        int serviceResult;
                        try {
                            serviceResult = manager.tsmService.sendStringArray(encrypted, manager.new ResultCallback(2, manager.callbackIds[2], (byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        }
                        // Same result handling as code 1, using slot 2 of `callbackIds` and the
                        // string-array callback map.
                        if (serviceResult != -2) {
                            if (serviceResult == 0) {
                                manager.stringArrayCallbacks.put(String.valueOf(manager.callbackIds[2]++), userCallback);
                            }
                            return serviceResult;
                        }
                    }
                    return TsmManager.addPending(2, stringArrayState, userCallback);
                }
            }

            case 3:
                return manager.submitTextEntry((TextEntry) request, callback);

            case 4: {
                TransformLabelState labelState = (TransformLabelState) request;
                TsmCallback userCallback = callback;
                synchronized (manager) {
                    // Only the request and callback are required; each field below is copied only
                    // when present.
                    if (labelState == null || userCallback == null) {
                        return -3;
                    }
                    if (!manager.isReady()) {
                        return -8;
                    }
                    if (manager.tsmService == null) {
                        return -1;
                    }
                    if (manager.context != null && TsmManager.isSupported(manager.context.getPackageName())) {
                        TransformLabelState encrypted = new TransformLabelState();
                        String first = labelState.first;
                        StringPair pair = labelState.pair;
                        String second = labelState.second;
                        if (!TextUtils.isEmpty(first)) {
                            encrypted.first = manager.encrypt(first);
                        }
                        // The pair is copied only when both halves are non-empty; otherwise the
                        // encrypted copy gets no pair assigned.
                        if (pair != null) {
                            String pairFirst = pair.first;
                            String pairSecond = pair.second;
                            if (!TextUtils.isEmpty(pairFirst) && !TextUtils.isEmpty(pairSecond)) {
                                encrypted.pair = new StringPair(manager.encrypt(pairFirst), manager.encrypt(pairSecond));
                            }
                        }
                        if (!TextUtils.isEmpty(second)) {
                            encrypted.second = manager.encrypt(second);
                        }
                        int serviceResult;
                        try {
                            serviceResult = manager.tsmService.sendTransformLabel(encrypted, manager.new ResultCallback(4, manager.callbackIds[4], (byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        }
                        // Same result handling as code 1, using slot 4 and the transform-label
                        // callback map.
                        if (serviceResult != -2) {
                            if (serviceResult == 0) {
                                manager.transformLabelCallbacks.put(String.valueOf(manager.callbackIds[4]++), userCallback);
                            }
                            return serviceResult;
                        }
                    }
                    return TsmManager.addPending(4, labelState, userCallback);
                }
            }

            case 5: {
                TransformPlainState2 plainState = (TransformPlainState2) request;
                TsmCallback userCallback = callback;
                synchronized (manager) {
                    if (plainState == null || userCallback == null) {
                        return -3;
                    }
                    if (!manager.isReady()) {
                        return -8;
                    }
                    if (manager.tsmService == null) {
                        return -1;
                    }
                    // Same steps as code 4 but without the `second` field; results use slot 5 and
                    // the transform-plain callback map.
                    if (manager.context != null && TsmManager.isSupported(manager.context.getPackageName())) {
                        TransformPlainState2 encrypted = new TransformPlainState2();
                        String first = plainState.first;
                        StringPair pair = plainState.pair;
                        if (!TextUtils.isEmpty(first)) {
                            encrypted.first = manager.encrypt(first);
                        }
                        if (pair != null) {
                            String pairFirst = pair.first;
                            String pairSecond = pair.second;
                            if (!TextUtils.isEmpty(pairFirst) && !TextUtils.isEmpty(pairSecond)) {
                                encrypted.pair = new StringPair(manager.encrypt(pairFirst), manager.encrypt(pairSecond));
                            }
                        }
                        int serviceResult;
                        try {
                            serviceResult = manager.tsmService.sendTransformPlain(encrypted, manager.new ResultCallback(5, manager.callbackIds[5], (byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RemoteException();
                        }
                        if (serviceResult != -2) {
                            if (serviceResult == 0) {
                                manager.transformPlainCallbacks.put(String.valueOf(manager.callbackIds[5]++), userCallback);
                            }
                            return serviceResult;
                        }
                    }
                    return TsmManager.addPending(5, plainState, userCallback);
                }
            }

            case 6:
                return manager.submitParcelNamed((ParcelNamed) request, callback);

            case 7:
                return manager.submitTransformText((TransformTextState) request, callback);

            case 8:
                return manager.submitTransformOnly((TransformOnlyState) request, callback);

            case 9:
                return manager.submitLinkEntry((LinkEntry) request, callback);

            case 10:
                return manager.submitPlainRecord((PlainRecord) request, callback);

            case 11:
                return manager.submitNameList((NameListRequest) request, callback);

            case 12:
                return manager.submitTransform((TransformState) request, callback);

            case 13:
                return manager.submitFeature((FeatureRequest) request, callback);

            case 14:
                return manager.submitStringState((StringState) request, callback);

            case 15:
                return manager.submitTransformHash((app.parcel.bundle.TransformHashState) request, callback);

            // Codes 16, 17, 18, 25, 38 and 40 also pass the secure listener, which is null unless
            // the five-argument constructor built this task.
            case 16:
                return manager.submitLabel((LabelState) request, callback, listener);

            case 17:
                return manager.submitTransformMap((TransformMapState) request, callback, listener);

            case 18:
                return manager.submitParcelEntry((ParcelEntry) request, callback, listener);

            case 19:
                return manager.submitContact((ContactEntry) request, callback);

            case 20:
                return manager.submitKeyPair((KeyPairRequest) request, callback);

            case 21:
                return manager.submitStandard((StandardRequest) request, callback);

            case 22:
                return manager.submitTextPair((TextPairState) request, callback);

            case 23:
                return manager.submitList((ListEntry) request, callback);

            case 24:
                return manager.submitGeneral((GeneralRequest) request, callback);

            case 25:
                return manager.submitPair((PairEntry) request, callback, listener);

            case 26:
                return manager.submitTransformPlain((TransformPlainState) request, callback);

            case 27:
                return manager.submitChannelOpen((ChannelOpenRequest) request, callback);

            case 28:
                return manager.submitInfo((InfoRequest) request, callback);

            case 29:
                return manager.submitMessage((MessageRequest) request, callback);

            case 30:
                return manager.submitEmptyState2((EmptyState2) request, callback);

            case 31:
                return manager.submitDirect((DirectRequest) request, callback);

            // Code 32 sends only the request, with no callback.
            case 32:
                return manager.submitImageSettings((ImageSettings) request);

            // Code 33 passes only the integer `argument`, and code 34 passes nothing.
            case 33:
                return manager.applyArgument(argument);

            case 34:
                return manager.runDefault();

            case 35:
                return manager.submitSimple((SimpleRequest) request, callback);

            case 36:
                return manager.submitEmptyState((EmptyState) request, callback);

            case 37:
                return manager.submitPlainEntry((PlainEntry) request, callback);

            case 38:
                return manager.submitExtraBundle((ExtraBundleEntry) request, callback, listener);

            case 39:
                return manager.submitCommon((CommonRequest) request, callback);

            case 40:
                return manager.submitBundleNote((BundleNote) request, callback, listener);

            case 41:
                return manager.submitPlainNote((PlainNote) request, callback);

            case 42:
                return manager.submitBundleEntry((BundleEntry) request, callback);

            case 43:
                return manager.submitBundleState2((BundleState2) request, callback);

            case 44:
                return manager.submitBundleDetail((BundleDetail) request, callback);

            case 45:
                return manager.submitBundleState((BundleState) request, callback);

            case 46:
                return manager.submitExtended((ExtendedRequest) request, callback);
            // Codes outside the cases above return 0 once the handshake has completed, and no
            // operation is sent.
            default:
                return resultCode;
        }
    }
}
