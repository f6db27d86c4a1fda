/*
 * Receives the remote service's answer for one request and hands it to the SessionCallback that
 * was stored for it. The owner manager keeps one pending map per request type, reached through
 * pendingFor and keyed by the request id as a string; the type and id given at construction pick
 * the entry. Successful results arrive natively encrypted and Base64 encoded, are unpacked into a
 * Parcel and read back as the model class for the type. After delivery the entry is removed, and
 * once a type has nothing pending its counter in requestIds goes back to zero.
 */
package app.tsm.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import app.parcel.model.Cell;
import app.parcel.model.Chart;
import app.parcel.model.Column;
import app.parcel.model.Frame;
import app.parcel.model.Image2;
import app.parcel.model.ItemContainer;
import app.parcel.model.Layer;
import app.parcel.model.NoteList;
import app.parcel.model.Row;
import app.parcel.model.Section;
import app.parcel.model.SectionGroup;
import app.parcel.model.TagList;

import com.unionpay.tsmservice.mi.utils.IUPJniInterface;

/**
 * 服务结果回调
 */
public final class ResultCallback extends CallbackBinder {
    /**
     * 服务封装管理器
     */
    public final TsmServiceManager owner;

    /**
     * 请求类型
     */
    public int type;

    /**
     * 请求ID
     */
    public int requestId;

    /**
     * 构造方法
     *
     * @param service  服务封装管理器
     * @param type     请求类型
     * @param id       请求ID
     * @param reserved 保留参数
     */
    public ResultCallback(TsmServiceManager service, int type, int id, byte reserved) {
        this.owner = service;
        this.type = type;
        this.requestId = id;
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        // Errors are passed on as a new Bundle holding only errorCode and errorDesc; nothing from
        // the service is decoded.
        Bundle error = new Bundle();
        error.putString("errorCode", errorCode);
        error.putString("errorDesc", errorDesc);
        TsmServiceManager.deliver((SessionCallback) TsmServiceManager.pendingFor(this.owner, this.type)
                .get(String.valueOf(requestId)), error);
        TsmServiceManager.pendingFor(this.owner, this.type).remove(
                String.valueOf(requestId));
        // Resetting only when the map is empty keeps ids of still-pending requests from being
        // reused: with ids 0 and 1 outstanding, finishing 0 leaves the counter alone, and
        // finishing 1 then resets it to 0.
        if (TsmServiceManager.pendingFor(this.owner, this.type).isEmpty()) {
            this.owner.requestIds[this.type] = 0;
        }
    }

    @Override
    public void onResult(Bundle result) {
        new Bundle();
        int type = this.type;
        Bundle response = new Bundle();
        Parcel parcel = Parcel.obtain();
        // The response starts with the service's errorCode; whether the response or the untouched
        // original bundle is delivered depends on the type below.
        String errorCode = result.getString("errorCode");
        String encrypted = result.getString("result");
        response.putString("errorCode", errorCode);
        boolean emptyData = false;
        if (!TextUtils.isEmpty(encrypted)) {
            String decrypted;
            try {
                // If the native library is not loaded, the text becomes empty, decodes to no bytes
                // and so lands in the empty-data branch.
                decrypted = IUPJniInterface.dMG(encrypted);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                decrypted = "";
            }
            byte[] data = Base64.decode(decrypted, Base64.DEFAULT);
            if (data != null && 0 != data.length) {
                // unmarshall copies the bytes into the parcel; rewinding to position 0 makes the
                // later readParcelable start at the first byte.
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);
            }
            // A non-empty result that decodes to nothing is reported as error 010035 with no
            // result value, and the type switch is skipped.
            if (0 == parcel.dataSize()) {
                response.putString("errorCode", "010035");
                result = response;
                emptyData = true;
            }
        }
        // 未列出的类型原样返回服务端结果
        if (!emptyData) {
            // Each listed type reads one Parcelable of its model class; types 8, 9 and 14 all read
            // Chart.
            switch (type) {
                case 0:
                    response.putParcelable("result", (Row) parcel.readParcelable(Row.class.getClassLoader()));
                    result = response;
                    break;
                case 1:
                    response.putParcelable("result", (Section) parcel.readParcelable(Section.class.getClassLoader()));
                    result = response;
                    break;
                case 2:
                    response.putParcelable("result", (SectionGroup) parcel.readParcelable(SectionGroup.class.getClassLoader()));
                    result = response;
                    break;
                case 6:
                    response.putParcelable("result", (ItemContainer) parcel.readParcelable(ItemContainer.class.getClassLoader()));
                    result = response;
                    break;
                case 8:
                case 9:
                case 14:
                    response.putParcelable("result", (Chart) parcel.readParcelable(Chart.class.getClassLoader()));
                    result = response;
                    break;
                case 10:
                    response.putParcelable("result", (Image2) parcel.readParcelable(Image2.class.getClassLoader()));
                    result = response;
                    break;
                case 11:
                    response.putParcelable("result", (Cell) parcel.readParcelable(Cell.class.getClassLoader()));
                    result = response;
                    break;
                case 12:
                    response.putParcelable("result", (Layer) parcel.readParcelable(Cell.class.getClassLoader()));
                    result = response;
                    break;
                case 15:
                    response.putParcelable("result", (Column) parcel.readParcelable(Column.class.getClassLoader()));
                    result = response;
                    break;
                case 16:
                    response.putParcelable("result", (TagList) parcel.readParcelable(TagList.class.getClassLoader()));
                    result = response;
                    break;
                case 17:
                    response.putParcelable("result", (Frame) parcel.readParcelable(Frame.class.getClassLoader()));
                    result = response;
                    break;
                case 18:
                    response.putParcelable("result", (NoteList) parcel.readParcelable(NoteList.class.getClassLoader()));
                    result = response;
                    break;
                default:
                    break;
            }
        }
        // The parcel is recycled before delivery; the model object has already been read out of
        // it.
        parcel.recycle();
        // Delivery and cleanup follow the same order as onError: look up the callback by type and
        // id, deliver, remove, then reset the counter if the type has nothing pending.
        TsmServiceManager.deliver((SessionCallback) TsmServiceManager.pendingFor(this.owner, this.type)
                .get(String.valueOf(requestId)), result);
        TsmServiceManager.pendingFor(this.owner, this.type).remove(
                String.valueOf(requestId));
        if (TsmServiceManager.pendingFor(this.owner, this.type).isEmpty()) {
            this.owner.requestIds[this.type] = 0;
        }
    }
}
