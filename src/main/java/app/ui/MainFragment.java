/*
 * Hosts a MainView as the fragment's whole view and forwards activity results, view creation and
 * destruction to it. The view is built only in onCreateView, so the forwarding callbacks assume
 * that method has already run.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belneno.android.sbz.sdk.MainView;

public final class MainFragment extends Fragment {
    public MainView mainView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.mainView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mainView = new MainView(this.getActivity(), null);
        return this.mainView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.mainView.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.mainView.onViewCreated();
    }
}
