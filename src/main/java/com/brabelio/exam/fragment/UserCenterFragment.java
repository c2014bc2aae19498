/*
 * Personal centre: shows the logged-in username and routes its four buttons to golden key, coin
 * history, password change or logout.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.ChangePasswordActivity;
import com.brabelio.exam.activity.CoinHistoryListActivity;
import com.brabelio.exam.activity.GoldenKeyActivity;
import com.brabelio.lib.core.AppContext;

/** 个人中心 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {
	public static UserCenterFragment newInstance() {
		return new UserCenterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A logged-in user is required here; getLoginUser must not be null when the view is built.
		View view = inflater.inflate(R.layout.fragment_user_center, container, false);
		((TextView) view.findViewById(R.id.user_name)).setText(AppContext.getInstance().getLoginUser().getUsername());
		// All four buttons share this fragment as listener, and onClick dispatches on the view id.
		for (int id : new int[] { R.id.btn_goldenkey, R.id.btn_coins, R.id.btn_password, R.id.btn_logout }) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_goldenkey) {
			startActivity(new Intent(getActivity(), GoldenKeyActivity.class));
		} else if (v.getId() == R.id.btn_coins) {
			startActivity(new Intent(getActivity(), CoinHistoryListActivity.class));
		} else if (v.getId() == R.id.btn_password) {
			// The password screen receives the current username as an extra.
			startActivity(new Intent(getActivity(), ChangePasswordActivity.class).putExtra("username",
					AppContext.getInstance().getLoginUser().getUsername()));
		} else {
			// The final branch takes any other id, and the only other registered one is
			// btn_logout; the host must implement OnLoginListener or the cast throws.
			AppContext.getInstance().setLoginUser(null);
			((LoginFragment.OnLoginListener) getActivity()).onLogout();
		}
	}
}
