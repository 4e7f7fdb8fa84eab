/*
 * Binds each applet entry to a recycler row by setting its name label, a rounded background image
 * and a center icon, then attaching a click handler. Entries with isOther set become a fixed
 * "全部应用" tile that shows the built-in more icon and opens the mini-app list page when tapped.
 * Every other entry shows its own name, a tinted vector background and a network-loaded icon, and
 * its tap goes through the auth check. The tint color comes from applyImgBackground, or white when
 * that is null.
 */
package com.dratavia.module_common_business.view.adapter

import android.content.Context
import android.graphics.Color
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.dratavia.basiclib.utils.DisplayUtil
import com.dratavia.commonlib.recyclerview.BaseAdapter
import com.dratavia.module_common_business.R
import com.dratavia.module_common_business.config.AppConfig
import com.dratavia.module_common_business.data.homepage.MainHomepageEntity
import com.dratavia.module_common_business.utils.CommonBusinessUtils
import com.dratavia.module_common_business.utils.loadNetUrl
import com.dratavia.module_common_business.utils.setOnVoidFastClickListener
import com.noober.background.drawable.DrawableCreator

class AppletAdapter(
    context: Context,
    list: List<MainHomepageEntity.AppletEntity>,
    layout: Int
) :
    BaseAdapter<MainHomepageEntity.AppletEntity>(
        context,
        list, layout
    ) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // mDatas is the list held by BaseAdapter, so position indexes directly into the list given
        // to the constructor.
        val data = mDatas[position]
        // A null color falls back to white. A string such as "#FF0000" gives a red tint, but text
        // that Color.parseColor cannot read makes it throw.
        val color = data.applyImgBackground ?: "#FFFFFF"
        val drawable = VectorDrawableCompat.create(
            mContext.resources,
            R.drawable.ic_applet_bg,
            mContext.theme
        )
        // The safe call skips tinting when the vector cannot be created. Only the non-isOther
        // branch displays this tinted drawable.
        drawable?.setTint(Color.parseColor(color))
        if (data.isOther) {
            holder.itemView.findViewById<TextView>(R.id.txt_applet_name).text = "全部应用"
            var needDrawable =
                DrawableCreator.Builder().setCornersRadius(DisplayUtil.dip2px(mContext, 45F))
                    .setSolidColor(Color.parseColor(color)).setStrokeColor(Color.parseColor("#999999"))
                    .setStrokeWidth(1f).build()
            holder.itemView.findViewById<ImageView>(R.id.img_background)
                .setImageResource(R.drawable.ic_more_new)
            // The center image is cleared so that a recycled row which last showed a network icon
            // does not keep it on the "all" tile.
            holder.itemView.findViewById<ImageView>(R.id.img_center).setImageDrawable(null)
        } else {
            holder.itemView.findViewById<TextView>(R.id.txt_applet_name).text = data.applyName
            var needDrawable =
                DrawableCreator.Builder().setCornersRadius(DisplayUtil.dip2px(mContext, 45F))
                    .setSolidColor(Color.parseColor(color)).build()
            holder.itemView.findViewById<ImageView>(R.id.img_background)
                .setImageDrawable(drawable)
            // Each bind loads applySmallImg through the loadNetUrl extension with default Glide
            // request options.
            holder.itemView.findViewById<ImageView>(R.id.img_center).loadNetUrl(mContext,data.applySmallImg, RequestOptions())
        }
        holder.itemView.setOnVoidFastClickListener  {
             //全部应用
            if (data.isOther) {
                CommonBusinessUtils.navigatorVirtualWeb(mContext,"/miniAppList", true, true, null)
            } else { //其他应用
                // This mutates the entity stored in mDatas, so the "APPLY_HOME" type stays on that
                // item after the click and is what checkAuth receives.
                data.urlTypeChild="APPLY_HOME"
                CommonBusinessUtils.checkAuth(AppConfig.applicationUser, null, data, mContext)
            }

        }

    }
}
