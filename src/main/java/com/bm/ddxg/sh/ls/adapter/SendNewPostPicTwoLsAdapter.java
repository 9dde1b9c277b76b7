/*
 * Binds ImageTag rows to grid cells: a tag whose isImgTag is true becomes the add cell, and any
 * other shows its image and, in delete mode, a delete button. setIsShowDelete redraws the grid,
 * and delete taps go to the listener with the cell's position.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.ImageTag;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品图片格子：图片（本地路径或网址），imgTag 为 true 的是“+”添加格；
 * 删除模式下图片右上角显示删除按钮，点击回调 OnItemClickListener
 */
public class SendNewPostPicTwoLsAdapter extends BaseAd<ImageTag> {

	private boolean isShowDelete;
	private OnItemClickListener clickListener;

	public SendNewPostPicTwoLsAdapter(Context context, List<ImageTag> list) {
		setActivity(context, list);
	}

	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		// Redraws every cell so the delete buttons appear or vanish at once.
		notifyDataSetChanged();
	}

	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_grid_ls_send_pic_two, null);
		}
		ImageView img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
		View tv_add = convertView.findViewById(R.id.tv_add);
		final ImageView img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
		ImageTag tag = mList.get(position);
		// Each branch sets all three visibilities because a recycled cell may still show the other
		// kind.
		if (tag.isImgTag()) {
			img_pic.setVisibility(View.GONE);
			tv_add.setVisibility(View.VISIBLE);
			img_delete.setVisibility(View.GONE);
		} else {
			String image = tag.getImageStr();
			ImageLoader.getInstance().displayImage(image.startsWith("http") ? image : "file://" + image, img_pic,
					App.getInstance().getListViewDisplayImageOptions());
			img_pic.setVisibility(View.VISIBLE);
			tv_add.setVisibility(View.GONE);
			img_delete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
		}
		// Set on every bind so a recycled cell reports its current position, not an old one.
		img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onItemClick(img_delete, position);
				}
			}
		});
		return convertView;
	}

	public interface OnItemClickListener {
		void onItemClick(ImageView view, int position);
	}
}
