package com.lib.swipemenulistview;

/**
 * 为每一行建立侧滑菜单：create 里按顺序 addMenuItem，顺序就是点击回调里的 index。
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
