/*
 * Shows a list of choices for one of three kinds and reports the picked text. getType reads the
 * kind from the arguments, choices picks the matching list, and TITLES supplies the title. A tap
 * passes the kind and the text to choose, which posts them as an event and finishes the host
 * activity.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.AuditFilterItem;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;
import com.valrinix.iplay.box.bean.eventbusmsg.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The chooser of the publish form (IBXFragActivity "frag" 17): "type" 0 a game, 1 a server, 2 an
 * order type. The choice goes back as the sticky MessageEvent "EB_KEY_CHOOSE_0" (obj the type,
 * obj1 the chosen text), and the page closes.
 */
public final class ChooseFragment extends BaseFragment {
    /**
     * Indexed by type: 0, 1 and 2.
     */
    public static final String[] TITLES = {"选择游戏", "选择区服", "选择订单类型"};

    public final int getType() {
        Bundle arguments = getArguments();
        // Having no arguments and having no "type" entry both mean type 0, the game chooser.
        return arguments == null ? 0 : arguments.getInt("type", 0);
    }

    /** What the chooser of a type offers. */
    public static String[] choices(int type) {
        // Any type other than 1 or 2, for example 5 or -1, falls through to the game names.
        if (type == 1) {
            return AuditFilterItem.Companion.getServerWithDefaultName();
        }
        if (type == 2) {
            return AuditFilterItem.Companion.getOrderTypeChoose();
        }
        return AuditFilterItem.Companion.getGameName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int type = getType();
        final String[] choices = choices(type);
        ((IBXAuditLayout) view.findViewById(R.id.ibxLayout)).setTitle(TITLES[type >= 0 && type < TITLES.length ? type : 0]);
        ListView list = view.findViewById(R.id.lvChoose);
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, choices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // type and choices are captured as finals, so the click reads the same array the
                // adapter shows, and position indexes it directly.
                ChooseFragment.this.choose(type, choices[position]);
            }
        });
    }

    public final void choose(int type, String text) {
        MessageEvent event = new MessageEvent("EB_KEY_CHOOSE_0");
        event.obj = type;
        event.obj1 = text;
        // Sticky, so EventBus keeps the event and also hands it to a subscriber that registers
        // after this page has closed.
        EventBus.getDefault().postSticky(event);
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached; the event is still posted, but
        // nothing is closed.
        if (activity != null) {
            activity.finish();
        }
    }
}
