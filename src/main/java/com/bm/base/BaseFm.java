/*
 * Fragment base class whose toLogin starts the login screen and returns false when App has no
 * current user, otherwise returns true without navigating.
 */
package com.bm.base;

import android.app.Fragment;
import android.content.Intent;

import com.bm.app.App;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;

/**
 * 基类
 *
 */
public class BaseFm extends Fragment {

	public boolean toLogin(){
		if (App.getInstance().getCurrentUser() == null){
			Intent intent = new Intent(getActivity(), LoginLsAc.class);
			startActivity(intent);
			return false;
		}else{
			return true;
		}
	}

}
