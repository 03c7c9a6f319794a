/*
 * List adapter for Bluetooth pens found by scanning or already connected, matched by each device's
 * key so a device is listed once. The add and remove methods change only the backing list, so the
 * owner must call notifyDataSetChanged afterwards. Each row reads its connection state from
 * BlePenStreamManager when bound, and its buttons report connect, disconnect or update clicks to
 * the registered OnDeviceClickListener.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlePenListAdapter extends BaseAdapter {

  private List<BleDevice> bleDeviceList;

  private Context context;

  private OnDeviceClickListener mListener;

  /**
   * When non-empty, connected rows show the update button, and a click passes this url.
   */
  private String updateUrl;

  public BlePenListAdapter(Context context) {
    this.context = context;
    this.bleDeviceList = new ArrayList<>();
  }

  public void addDevice(BleDevice bleDevice) {
    // Drops any entry with the same key first, so re-adding replaces it. The list is then sorted
    // by BleDevice's natural order.
    removeDevice(bleDevice);
    bleDeviceList.add(bleDevice);
    Collections.sort(bleDeviceList);
  }

  public void addDevice(int position, BleDevice bleDevice) {
    removeDevice(bleDevice);
    // Position 0 puts the device at the top without sorting. Any other value appends and sorts,
    // and the value itself is not used.
    if (position == 0) {
      bleDeviceList.add(position, bleDevice);
    } else {
      bleDeviceList.add(bleDevice);
      Collections.sort(bleDeviceList);
    }
  }

  public void updateDeviceUrl(String url) {
    this.updateUrl = url;
  }

  public void removeDevice(BleDevice bleDevice) {
    for (int i = 0; i < bleDeviceList.size(); i++) {
      BleDevice device = bleDeviceList.get(i);
      // Matched by key, not by object identity.
      if (bleDevice.getKey().equals(device.getKey())) {
        bleDeviceList.remove(i);
      }
    }
  }

  public void clearConnectedDevice() {
    // Matches are collected first and removed afterwards, so the list is not changed while it is
    // being indexed.
    List<BleDevice> removeList = new ArrayList();
    for (int i = 0, j = bleDeviceList.size(); i < j; i++) {
      BleDevice bleDevice = bleDeviceList.get(i);
      boolean isConnected = BlePenStreamManager.getInstance().isConnected(bleDevice);
      if (isConnected) removeList.add(bleDevice);
    }
    bleDeviceList.removeAll(removeList);

  }

  public void clearScanDevice() {
    List<BleDevice> removeList = new ArrayList();
    for (int i = 0, j = bleDeviceList.size(); i < j; i++) {
      BleDevice bleDevice = bleDeviceList.get(i);
      boolean isConnected = BlePenStreamManager.getInstance().isConnected(bleDevice);
      if (!isConnected) removeList.add(bleDevice);
    }
    bleDeviceList.removeAll(removeList);
  }

  public void clear() {
    // Removes connected devices, then those not connected, which together empty the list unless a
    // device's state changes between the two passes.
    clearConnectedDevice();
    clearScanDevice();
  }

  @Override
  public int getCount() {
    return bleDeviceList.size();
  }

  @Override
  public BleDevice getItem(int position) {
    // An index past the end gives null, and getView then returns the row unfilled.
    if (position >= bleDeviceList.size()) return null;
    return bleDeviceList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Reuses a recycled row and the holder stored in its tag, and inflates only when there is
    // none.
    ViewHolder viewHolder = null;
    if (convertView != null) {
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = View.inflate(context, R.layout.item_ble_pen, null);
      viewHolder = new ViewHolder();
      convertView.setTag(viewHolder);
      viewHolder.tvMac = convertView.findViewById(R.id.tv_pen_mac);
      viewHolder.tvConnectState = convertView.findViewById(R.id.tv_connect_state);
      viewHolder.btnConnect = convertView.findViewById(R.id.btn_connect);
      viewHolder.btnUpdate = convertView.findViewById(R.id.btn_update);
    }
    BleDevice bleDevice = getItem(position);
    if (bleDevice == null) return convertView;
    // The state is read at bind time and captured for the click handler, so a click acts on the
    // state the row shows.
    final boolean isConnected = BlePenStreamManager.getInstance().isConnected(bleDevice);
    String name = bleDevice.getName();
    viewHolder.tvMac.setText(name);
    if (isConnected) {
      viewHolder.tvConnectState.setText("已连接");
      viewHolder.btnConnect.setText("断开");
      // The update button shows only for a connected pen when an update url is set.
      if (StringUtils.isNotEmpty(updateUrl)) {
        viewHolder.btnUpdate.setVisibility(View.VISIBLE);
      } else {
        viewHolder.btnUpdate.setVisibility(View.GONE);
      }
    } else {
      viewHolder.tvConnectState.setText("未连接");
      viewHolder.btnConnect.setText("连接");
      viewHolder.btnUpdate.setVisibility(View.GONE);
    }
    // Listeners are set again on every bind because a recycled row would otherwise still act on
    // its previous device.
    viewHolder.btnConnect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          if (isConnected) {
            mListener.disConnectDevice(bleDevice);
          } else {
            mListener.connectDevice(bleDevice);
          }
        }
      }
    });
    viewHolder.btnUpdate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.clickToUpdate(updateUrl);
        }
      }
    });
    return convertView;
  }

  public void setOnDeviceClickListener(OnDeviceClickListener listener) {
    this.mListener = listener;
  }

  /**
   * Caches one row's child views so each bind avoids findViewById.
   */
  class ViewHolder {
    TextView tvMac;
    TextView tvConnectState;
    Button btnConnect;
    Button btnUpdate;
  }

  public interface OnDeviceClickListener {
    void connectDevice(BleDevice bleDevice);

    void disConnectDevice(BleDevice bleDevice);

    void clickToUpdate(String url);
  }
}
