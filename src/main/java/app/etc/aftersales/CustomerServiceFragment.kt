package app.etc.aftersales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privevia.nmairrecharge.R
import unnamed.WechatFollowConsumer

/** Home page 5: customer-service info; the WeChat entry opens the service through WechatFollowConsumer. */
class CustomerServiceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_service, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.cl_weixin).setOnClickListener { WechatFollowConsumer<Unit>(0, this).accept(Unit) }
    }
}
