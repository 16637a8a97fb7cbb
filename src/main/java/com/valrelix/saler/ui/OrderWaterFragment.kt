/*
 * Builds its view as a bare LinearLayout. It then appends one inflated row for each OrderProcess
 * in the "list" argument, labelled by process_type and showing that entry's notes.
 */
package com.valrelix.saler.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import unnamed.OrderListResponse
import unnamed.contextOf

class OrderWaterFragment:BaseFragment(){
    override fun createDefaultView(): View {
        var context=contextOf(this)
        return LinearLayout(context)
    }

    override fun onViewReady(view: View) {
        var root=getRoot() as LinearLayout
        (arguments!!.getSerializable("list") as List<OrderListResponse.OrderProcess>).forEach {
            var context=contextOf(this)
            // Passing root with attachToRoot false gives the row its layout params, and the
            // explicit addView below then attaches it.
            val itemView=(LayoutInflater.from(context).inflate(R.layout.bt, root, false) as ViewGroup).apply{
                // Codes 0 to 8 map to fixed step labels, and any other code leaves the label
                // blank.
                findViewById<TextView>(R.id.tvName).text=when(it.process_type){
                    0 ->"预约下单"
                    1->"支付定金"
                    2->"支付全款余额"
                    3->"上门服务"
                    4->"更换月嫂"
                    5->"完成服务"
                    6->"评价完成"
                    7->"结算服务费"
                    8->"结算服务品质奖"
                    else->""
                }
                //备注
                findViewById<TextView>(R.id.dt).text=it.notes
            }
            root.addView(itemView)
        }
    }

}
