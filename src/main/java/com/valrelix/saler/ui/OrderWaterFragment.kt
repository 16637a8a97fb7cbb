package com.valrelix.saler.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import unnamed.MineOrderListResponse
import unnamed.ctx
import unnamed.include
import unnamed.linearLayout

class OrderWaterFragment:BaseFragment(){
    override fun createDefaultView(): View {
        var context=ctx
        return context.linearLayout {}
    }

    override fun onViewReady(view: View) {
        var root=getContentView() as LinearLayout
        (arguments!!.getSerializable("list") as List<MineOrderListResponse.Water>).forEach {
            var context=ctx
            val itemView=context.include<ViewGroup>(R.layout.bt){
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
