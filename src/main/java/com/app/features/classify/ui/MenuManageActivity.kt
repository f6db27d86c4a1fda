/*
 * Shows the user's chosen services as a draggable grid above a full catalogue split into two
 * expandable groups, and lets the user edit that choice. onCreate fills the shared selectedMenus
 * list from the "Users" store, reads the bundled "menulist" asset, groups its entries by type and
 * flags catalogue entries whose title is already chosen. The text of manageTextView doubles as the
 * mode flag: with "管理" taps open a service through handleMenuClick, and with "完成" taps add or
 * remove entries, while deselectMenu keeps catalogue flags in step with the grid. Leaving edit
 * mode writes selectedMenus back to "Users" by way of "UsersTemp". Adapters and lists live in the
 * companion object, so every instance shares them until onDestroy clears the adapters.
 */
package com.app.features.classify.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.app.features.classify.R
import com.app.features.classify.drag.DragForScrollView
import com.app.features.classify.drag.DragGridView
import com.app.features.classify.entity.MenuEntity
import com.blankj.utilcode.util.ToastUtils
import app.base.ui.BaseActivity
import app.card.menu.MenuUtils
import app.classify.adapter.EditableMenuAdapter
import app.classify.adapter.ExpandableMenuAdapter
import app.api.ApiConstants
import app.preference.MmkvPreference
import app.webview.intent.createUrlIntent
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * All wiring happens in onCreate; nothing is restored from savedInstanceState, so each launch
 * rebuilds both lists from the stored menus and the asset.
 */
class MenuManageActivity : BaseActivity() {

    /**
     * Process-wide state: a second instance replaces these references and reuses the same lists,
     * which is why onDestroy checks ownership before clearing.
     */
    companion object {
        @JvmField var gridAdapter: EditableMenuAdapter? = null
        @JvmField var expandableAdapter: ExpandableMenuAdapter? = null
        /**
         * Grid contents in display order; the grid adapter, the drag callback and the grid click
         * handler all index straight into this list, and index 0 is held fixed while dragging.
         */
        @JvmField val selectedMenus: MutableList<MenuEntity> = ArrayList()
        /**
         * Catalogue groups, each holding its entries in childs; an entry's isSelect mirrors, by
         * title, whether it is in selectedMenus.
         */
        @JvmField val groupList = ArrayList<MenuEntity>()
        var gridView: DragGridView? = null
    }

    var expandableListView: ExpandableListView? = null
    var backLayout: LinearLayout? = null
    var sureLayout: LinearLayout? = null
    var addMoreLayout: LinearLayout? = null
    var titleView: TextView? = null
    /**
     * Its text, either "管理" or "完成", is read as the current mode by every click handler and by
     * handleMenuClick.
     */
    var manageTextView: TextView? = null
    /**
     * Shown only while editing, hidden again when edit mode ends.
     */
    var dragTipView: TextView? = null
    var scrollView: DragForScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_manage)
        gridView = this.findViewById(R.id.gridview)
        scrollView = this.findViewById(R.id.sv_index)
        initViewToolbar()
        backLayout = findViewById(R.id.ll_top_back)
        sureLayout = findViewById(R.id.ll_top_sure)
        addMoreLayout = findViewById(R.id.ll_add_more)
        titleView = findViewById(R.id.tv_top_title)
        manageTextView = findViewById(R.id.tv_top_sure)
        titleView!!.text = "全部服务"
        manageTextView!!.text = "管理"
        manageTextView!!.visibility = View.VISIBLE
        dragTipView = findViewById(R.id.tv_drag_tip)
        backLayout!!.setOnClickListener { finish() }
        // The list is replaced only when stored menus exist; with nothing stored, whatever
        // selectedMenus held from an earlier instance stays.
        val savedMenus = MenuUtils.loadMenus("Users")
        if (savedMenus != null) {
            selectedMenus.clear()
            selectedMenus.addAll(savedMenus)
        }
        gridAdapter = EditableMenuAdapter(this, selectedMenus)
        gridView!!.adapter = gridAdapter
        // Keeps selectedMenus in the order the drag produced. Slot 0 is pinned: a move from or to
        // it only redraws, so the grid snaps back.
        gridView!!.setDragCallback(object : DragGridView.DragCallback {
            override fun onItemMove(fromPosition: Int, toPosition: Int) {
                if (fromPosition == 0 || toPosition == 0) {
                    gridAdapter!!.notifyDataSetChanged()
                    return
                }
                // Moving toward the front inserts a copy at the target, then removes the original,
                // now one place further on. Example: [A,B,C,D] from 3 to 1 gives [A,D,B,C,D], and
                // removing index 4 leaves [A,D,B,C].
                if (fromPosition < selectedMenus.size && fromPosition >= toPosition) {
                    selectedMenus.add(toPosition, selectedMenus[fromPosition])
                    selectedMenus.removeAt(fromPosition + 1)
                } else if (fromPosition < selectedMenus.size && fromPosition < toPosition) {
                    // Moving toward the back inserts after the target, so the item lands there
                    // once the original is removed. Example: [A,B,C,D] from 1 to 3 gives
                    // [A,B,C,D,B], and removing index 1 leaves [A,C,D,B].
                    selectedMenus.add(toPosition + 1, selectedMenus[fromPosition])
                    selectedMenus.removeAt(fromPosition)
                } else if (fromPosition > selectedMenus.size && toPosition < selectedMenus.size) {
                    // Covers a source index past the end of the list: the item at fromPosition - 1
                    // is inserted at the target and nothing is removed.
                    selectedMenus.add(toPosition, selectedMenus[fromPosition - 1])
                }
                // Copies whatever is stored under "Users" into "UsersTemp"; selectedMenus itself
                // is persisted only when edit mode ends.
                MenuUtils.saveMenus(MenuUtils.loadMenus("Users"), "UsersTemp")
            }
        })
        // Grid taps: in edit mode a tap drops the entry from the grid, except the "全部功能" entry,
        // which stays put; otherwise the tap opens the service.
        gridView!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val entity = selectedMenus[position]
                if (manageTextView!!.text.toString() == "完成") {
                    if (entity.title == "全部功能") {
                        return@OnItemClickListener
                    }
                    // Runs before the removal and matches by title, so every catalogue entry with
                    // this title loses its flag.
                    deselectMenu(entity)
                    selectedMenus.remove(entity)
                    gridAdapter!!.notifyDataSetChanged()
                } else {
                    handleMenuClick(entity)
                }
            }

        // A long press enters edit mode just like the manage button; returning false leaves the
        // press unconsumed.
        gridView!!.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { adapterView, view, position, id ->
                manageTextView!!.text = "完成"
                gridAdapter!!.enableEditing()
                // The catalogue adapter is built later, inside a try block, so it stays null here
                // if that block failed.
                if (expandableAdapter != null) {
                    expandableAdapter!!.enterEditMode()
                }
                dragTipView!!.visibility = View.VISIBLE
                false
            }
        // The full menu catalogue ships as JSON in the assets
        val sampleMenus = StringBuilder()
        // The asset is read line by line and the lines are joined with no separator; on an
        // IOException whatever was read so far is kept.
        try {
            BufferedReader(
                InputStreamReader(
                    assets.open("menulist")
                )
            ).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sampleMenus.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val templateMenuJson = sampleMenus.toString()
        // The asset text is put under "All" and read back with the same MenuUtils.loadMenus call
        // used for the user's menus, so both share one parsing path.
        MmkvPreference.getExitClearStore().store.putString("All", templateMenuJson)
        val menus = MenuUtils.loadMenus("All")
        expandableListView = findViewById<View>(R.id.expandableListView) as ExpandableListView
        expandableListView!!.setGroupIndicator(null)
        // Cleared because groupList is shared; without it each new instance would append two more
        // groups to the old ones.
        groupList.clear()
        // Any exception while building the catalogue, a null menus list included, is caught here,
        // and the list is left without the adapter or listeners that had not yet been set.
        try {
            val etcGroup = MenuEntity()
            etcGroup.title = "ETC卡服务"
            etcGroup.id = "666"
            val etcItems: MutableList<MenuEntity?> =
                ArrayList<MenuEntity?>()
            // Entries of type "1" form the first group; entries whose type is neither "1" nor "2"
            // appear in no group.
            for (i in 0 until menus!!.size) {
                if ("1" == menus[i]!!.type) {
                    etcItems.add(menus[i])
                }
            }
            // An entry is flagged when any selected menu has the same title, so matching is by
            // title, not by object.
            for (i in 0 until etcItems!!.size) {
                for (j in 0 until selectedMenus.size) {
                    if (etcItems[i]!!.title == selectedMenus[j].title) {
                        etcItems[i]!!.isSelect = true
                    }
                }
            }
            etcGroup.childs = etcItems
            groupList.add(etcGroup)
            val vehicleGroup = MenuEntity()
            vehicleGroup.title = "汽车服务"
            vehicleGroup.id = "777"
            val vehicleItems: MutableList<MenuEntity?> =
                ArrayList<MenuEntity?>()
            // Same split for type "2" entries, reusing the menus list that was already
            // null-checked above.
            for (i in 0 until menus.size) {
                if ("2" == menus[i]!!.type) {
                    vehicleItems.add(menus[i])
                }
            }
            // Same title match for the second group, so both groups open with their chosen entries
            // flagged.
            for (i in 0 until vehicleItems!!.size) {
                for (j in 0 until selectedMenus.size) {
                    if (vehicleItems[i]!!.title == selectedMenus[j].title) {
                        vehicleItems[i]!!.isSelect = true
                    }
                }
            }
            vehicleGroup.childs = vehicleItems
            groupList.add(vehicleGroup)
            // Built only after both groups are complete, since the adapter is handed the shared
            // groupList.
            expandableAdapter = ExpandableMenuAdapter(this, groupList)
            expandableListView!!.setAdapter(expandableAdapter)
            // Every group starts expanded, and the group-click listener returns true to consume
            // header taps, so the groups stay open.
            for (i in 0 until expandableAdapter!!.groupCount) {
                expandableListView!!.expandGroup(i)
            }
            expandableListView!!.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                override fun onGroupClick(
                    parent: ExpandableListView,
                    v: View,
                    groupPosition: Int,
                    id: Long
                ): Boolean {
                    return true
                }

            })

            expandableListView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long
                ) {
                    // The flat list position is split into group and child indices; a header row
                    // yields a negative child index and is ignored.
                    val packedPosition = expandableListView!!.getExpandableListPosition(position)
                    val groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition)
                    val childPosition = ExpandableListView.getPackedPositionChild(packedPosition)
                    if (childPosition < 0) {
                        return
                    }
                    // In edit mode a tap toggles the entry: an unflagged one is added to the grid,
                    // a flagged one is removed.
                    if (manageTextView!!.text.toString() == "完成") {
                        if (!groupList[groupPosition].childs[childPosition].isSelect!!) {
                            // Entries flagged isOther are exclusive: at most one may be in
                            // selectedMenus at a time, so a second one is turned away with a
                            // toast.
                            if (groupList[groupPosition].childs[childPosition].isOther!!) {
                                var isOtherSelected = false
                                for (entity in selectedMenus) {
                                    if (entity.isOther!!) {
                                        isOtherSelected = true
                                        break
                                    }
                                }
                                if (isOtherSelected) {
                                    ToastUtils.showLong("更多服务不能多选")
                                } else {
                                    // The catalogue object itself goes into the grid list, so grid
                                    // and catalogue share that instance and its isSelect flag.
                                    selectedMenus.add(groupList[groupPosition].childs[childPosition])
                                    groupList[groupPosition].childs[childPosition].isSelect =
                                        true
                                    expandableAdapter!!.notifyDataSetChanged()
                                    gridAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                // Plain entries are added with no limit on count; both adapters
                                // are redrawn so grid and catalogue agree.
                                selectedMenus.add(groupList[groupPosition].childs[childPosition])
                                groupList[groupPosition].childs[childPosition].isSelect = true
                                expandableAdapter!!.notifyDataSetChanged()
                                gridAdapter!!.notifyDataSetChanged()
                            }
                        } else {
                            // Removes only the first selected entry with the same title; the
                            // explicit iterator allows removal while looping.
                            val selectedIterator: MutableIterator<MenuEntity> =
                                selectedMenus.iterator()
                            while (selectedIterator.hasNext()) {
                                val entity = selectedIterator.next()
                                if (entity.title == groupList[groupPosition].childs[childPosition].title) {
                                    selectedIterator.remove()
                                    break
                                }
                            }
                            groupList[groupPosition].childs[childPosition].isSelect = false
                            expandableAdapter!!.notifyDataSetChanged()
                            gridAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        // Outside edit mode a child tap opens its service, exactly like a grid
                        // tap.
                        val entity = groupList[groupPosition].childs[childPosition]
                        handleMenuClick(entity)
                    }
                }

            })
            // ExpandableListView hands child taps to its child-click listener only; pass them on to the item listener above.
            expandableListView!!.setOnChildClickListener { parent, v, group, child, id -> parent.onItemClickListener.onItemClick(parent, v, parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), id); true }
            // Long press on the catalogue enters edit mode the same way as on the grid, also
            // leaving the press unconsumed.
            expandableListView!!.onItemLongClickListener =
                AdapterView.OnItemLongClickListener { adapterView, view, index, id ->
                    manageTextView!!.text = "完成"
                    gridAdapter!!.enableEditing()
                    if (expandableAdapter != null) {
                        expandableAdapter!!.enterEditMode()
                    }
                    dragTipView!!.visibility = View.VISIBLE
                    false
                }
        } catch (e: Exception) {

        }
        // This control only enters edit mode; leaving it is done through the manage button.
        addMoreLayout!!.setOnClickListener {
            manageTextView!!.text = "完成"
            gridAdapter!!.enableEditing()
            if (expandableAdapter != null) {
                expandableAdapter!!.enterEditMode()
            }
            dragTipView!!.visibility = View.VISIBLE
        }
        // Toggles between modes. Entering enables editing on both adapters; leaving switches
        // editing off, redraws both lists and saves the selection.
        sureLayout!!.setOnClickListener {
            if (manageTextView!!.text.toString() == "管理") {
                manageTextView!!.text = "完成"
                gridAdapter!!.enableEditing()
                if (expandableAdapter != null) {
                    expandableAdapter!!.enterEditMode()
                }
                dragTipView!!.visibility = View.VISIBLE
            } else {
                manageTextView!!.text = "管理"
                dragTipView!!.visibility = View.GONE
                gridAdapter!!.editing = false
                gridAdapter!!.notifyDataSetChanged()
                if (expandableAdapter != null) {
                    expandableAdapter!!.editable = false
                    expandableAdapter!!.notifyDataSetChanged()
                }
                // Leaving edit mode stages the edited selection under "UsersTemp" and copies it over "Users".
                MenuUtils.saveMenus(selectedMenus, "UsersTemp")
                // The reloaded copy, not selectedMenus itself, is what gets written under "Users".
                val temp = MenuUtils.loadMenus("UsersTemp")
                MenuUtils.saveMenus(temp, "Users")
            }
        }
    }

    override fun onDestroy() {
        // Statics are cleared only while they still refer to this activity's grid, so a newer
        // instance that already replaced them keeps its own.
        if (gridView === findViewById<View>(R.id.gridview)) {
            gridView = null
            gridAdapter = null
            expandableAdapter = null
        }
        super.onDestroy()
    }

    // Opens the service behind a menu entry; does nothing while the menu is being edited
    fun handleMenuClick(entity: MenuEntity) {
        // Acts only in "管理" mode; in "完成" mode the call does nothing. The entry id picks one
        // target, and ids with no branch show a short toast.
        if (manageTextView!!.text.toString() == "管理") {
            val title = entity.title
            Intent()
            val extra = Bundle()
            when (entity.id) {
                "1" -> {
                    // Implicit intents are restricted to this app's package with setPackage, so
                    // only this app's own components can receive them.
                    val toActivityIntent = Intent("com.app.features.monthbill").setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(toActivityIntent)
                }

                "2" -> showHintDialog("办理方式请咨询官方客服热线：0471-12328", true)
                "3" -> {
                    val orderIntent = Intent("com.app.features.mine.etcorder.open").setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(orderIntent)
                }

                "0" -> {
                    // An empty JSON array is stored under the select-card-account key before the
                    // web page opens.
                    val preference = MmkvPreference.getExitClearStore()
                    val accountsJson = com.blankj.utilcode.util.GsonUtils.toJson(ArrayList<Any?>())
                    preference.store.putString("billdetail_select_card_account", accountsJson)
                    var extraInfo = Bundle()
                    extraInfo!!.putString(
                        "com.app.features.webview.open.url",
                        "https://h5.service.example:8443/h5/web58/cardInfo_spend.html"
                    )
                    extraInfo!!.putString("com.app.features.webview.open.title", "")
                    extraInfo!!.putBoolean("com.app.features.webview.open.webtitle", true)
                    extraInfo!!.putBoolean("com.app.features.webview.open.bluegradient_title", true)

                    // The page URL and its title options travel as one nested Bundle under a
                    // single extra.
                    val webviewIntent = Intent("com.app.features.webview.activity.open").setPackage(packageName)
                    webviewIntent.putExtra("com.app.features.webview.open.info", extraInfo)
                    toStartNewAtcityThisNoFinish(webviewIntent)
                }

                "4" -> {
                    val lsdhIntent = Intent("com.app.features.obu.active.issued").setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(lsdhIntent)
                }

                "5" -> {
                    val serviceIntent = Intent("com.app.features.invoice.service.open").setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(serviceIntent)
                }

                "6" -> toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        this,
                        "https://h5.service.example:8443/h5/chooseCard.html",
                        getString(R.string.index_account_recharge)
                    )
                )
                "9" -> {
                    // ACTION_VIEW with a custom URI, restricted to this package, so it resolves
                    // only to an activity in this app whose filter matches that URI.
                    val queryUri = Uri.parse("http://www.card.com/card/balance")
                    val queryIntent = Intent(Intent.ACTION_VIEW, queryUri).setPackage(
                        packageName

                    )
                    toStartNewAtcityThisNoFinish(queryIntent)
                }

                "10" -> {
                    val reportUri = Uri.parse("http://www.aftersales.com/reportloss")
                    val reportIntent = Intent(Intent.ACTION_VIEW, reportUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(reportIntent)
                }


                "15" -> toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        this,
                        "https://h5.service.example:8443/h5/compH5/web/complaint/complaintOption.html",
                        getString(R.string.index_my_complaint)
                    )
                )
                "16" -> toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        this,
                        "https://h5.service.example:8443/h5/compH5/web/complaint/complaintOrder.html",
                        getString(R.string.index_complain_progress)
                    )
                )
                "17" -> {
                    val blacklistUri = Uri.parse("http://www.query.com/black/list")
                    val blacklistIntent = Intent(Intent.ACTION_VIEW, blacklistUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(blacklistIntent)
                }
                "19" -> {
                    val queryUri = Uri.parse("http://www.query.com/etc/outlets")
                    val queryIntent = Intent(Intent.ACTION_VIEW, queryUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(queryIntent)

                }
                "20" -> {
                    toStartNewAtcityThisNoFinish(
                        createUrlIntent(
                            this,
                            "https://h5.service.example:8443/h5/problems.html",
                            getString(R.string.index_business_usually_question)
                        )
                    )
                }
                "25" -> {
                    val serviceUri = Uri.parse("http://www.vehicle.com/plate/auth")
                    val serviceIntent = Intent(Intent.ACTION_VIEW, serviceUri).setPackage(
                        packageName

                    )
                    toStartNewAtcityThisNoFinish(serviceIntent)

                }

                "7" -> {
                    val queryUri = Uri.parse("http://www.card.com/card/recharge")
                    val queryIntent = Intent(Intent.ACTION_VIEW, queryUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(queryIntent)
                }

                "8" -> {
                    val tradeUri = Uri.parse("http://www.card.com/transaction/record")
                    val tradeIntent = Intent(Intent.ACTION_VIEW, tradeUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(tradeIntent)
                }

                "13" -> {
                    val renewalUri = Uri.parse("http://www.aftersales.com/renewal")
                    val renewalIntent = Intent(Intent.ACTION_VIEW, renewalUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(renewalIntent)
                }

                "18" -> {
                    val obuUri = Uri.parse("http://www.obu.com/obu/read")
                    val obuIntent = Intent(Intent.ACTION_VIEW, obuUri).setPackage(
                        packageName
                    )
                    toStartNewAtcityThisNoFinish(obuIntent)
                }

                "21" -> {
                    // Closes this screen, then posts "0" on the "nav_index" channel.
                    finish()
                    app.hintdialog.HintDialogs.getEventChannel("nav_index").post("0")
                }

                "23", "24" -> followOfficialAccount()
                "27" ->{
                    // Same package-restricted action pattern as the other screen launches above.
                    val rateIntent =
                        Intent("com.app.features.query.service.feerate.open").setPackage(packageName)
                    toStartNewAtcityThisNoFinish(rateIntent)
                }
                "271" ->{
                    val refundIntent = Intent("com.app.features.refund.query.open").setPackage(
                     packageName
                    )
                    toStartNewAtcityThisNoFinish(refundIntent)
                }
                "272" ->{
                    toStartNewAtcityThisNoFinish(createUrlIntent(this, "https://h5.service.example:8443/h5/plateReleaseApply/index.html", getString(
                        R.string.plate_unlock)
                    ))
                }
                "181" ->{
                    val intent = Intent("com.app.features.card_rewrite").setPackage(packageName)
                    toStartNewAtcityThisNoFinish(intent)
                }
                "101" ->{
                    val uri =
                        Uri.parse("http://www.aftersales.com/unreportloss")
                    val intent = Intent("android.intent.action.VIEW", uri).setPackage(packageName)
                    toStartNewAtcityThisNoFinish(intent)
                }
                else -> Toast.makeText(this, "暂不支持", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Clears isSelect on every catalogue entry with the same title across all groups, then
     * redraws; the catalogue adapter may be null if setup failed, while the grid adapter must
     * already be set.
     */
    fun deselectMenu(entity: MenuEntity) {
        for (i in groupList.indices) {
            for (j in groupList[i].childs.indices) {
                if (groupList[i].childs[j].title == entity.title) {
                    groupList[i].childs[j].isSelect = false
                }
            }
        }
        if (expandableAdapter != null) expandableAdapter!!.notifyDataSetChanged()
        gridAdapter!!.notifyDataSetChanged()
    }

    /**
     * Opens a WeChat mini program through the open SDK, or shows a toast when WeChat is not
     * installed.
     */
    fun followOfficialAccount() {
        val iwxapi = WXAPIFactory.createWXAPI(
            this,
            ApiConstants.WX_APP_ID
        )
        if (!iwxapi.isWXAppInstalled) {
            ToastUtils.showLong("请安装微信！")
        } else {
            iwxapi.wxAppSupportAPI
            // The request names its target only through userName; the request is sent only after
            // the installed check passes.
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_WECHAT_ORIGINAL_ID"
            iwxapi.sendReq(req)
        }
    }
}
