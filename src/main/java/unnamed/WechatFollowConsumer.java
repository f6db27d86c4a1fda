package unnamed;

import app.etc.aftersales.CustomerServiceFragment;
import app.api.ApiConstants;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

public final class WechatFollowConsumer<T> implements io.reactivex.functions.Consumer {
    public final int index;
    public final Object target;

    public WechatFollowConsumer(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object value) {
        // Indexes 0 and 1 run identical steps; any other index throws NullPointerException.
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Unit unit = (Unit) value;
            // A fresh handle is obtained on every event from the fragment's context and
            // ApiConstants.wxAppId.
            b.z.b.a.f.d wxApi = (b.z.b.a.f.d) b.w.a.b.b.a.a.g(((CustomerServiceFragment) this.target).getContext(), ApiConstants.wxAppId);
            // When c() returns false the user only sees a toast, and f() is never called.
            if (!wxApi.c()) {
                ToastUtils.showShort("请安装微信！");
            } else {
                wxApi.d();
                b.z.b.a.c.l request = new b.z.b.a.c.l();
                request.c = "YOUR_MINI_PROGRAM_ID";
                wxApi.f(request);
            }
            return;
        }
        Unit unit = (Unit) value;
        b.z.b.a.f.d wxApi = (b.z.b.a.f.d) b.w.a.b.b.a.a.g(((CustomerServiceFragment) this.target).getContext(), ApiConstants.wxAppId);
        if (!wxApi.c()) {
            ToastUtils.showShort("请安装微信！");
        } else {
            wxApi.d();
            b.z.b.a.c.l request = new b.z.b.a.c.l();
            request.c = "YOUR_MINI_PROGRAM_ID";
            wxApi.f(request);
        }
    }
}
