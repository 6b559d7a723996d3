package com.zebra.scannercontrol;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.ScannerStandIn;

/**
 * Test wiring: plays the phone's GATT stack for a Bluetooth LE scanner, on Robolectric's GATT shadows.
 * A GATT connection to the device connects at once and finds the scanner's serial service; what the
 * app writes on its characteristics goes to the stand-in scanner, whose notifications come back as
 * characteristic changes. The shadows call the app back inside the call that caused it; here, as on a
 * phone, every callback reaches the app in order on a thread of the stack's own.
 */
final class StandInGatt {

    /**
     * Client Characteristic Configuration descriptor of the Bluetooth standard; the app writes it
     * to turn on a characteristic's notifications.
     */
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private StandInGatt() {
    }

    /** Serves every GATT connection the app opens to the device with the stand-in's LE side. */
    static void serve(BluetoothDevice device, ScannerStandIn scanner) {
        // Every connectGatt to this device runs connect on the new BluetoothGatt.
        shadowOf(device).setGattConnectionInterceptor(gatt -> connect(gatt, scanner));
    }

    private static void connect(BluetoothGatt gatt, ScannerStandIn scanner) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        // One thread keeps the app's callbacks in the order they were caused. It is a daemon so it
        // never keeps the JVM alive after the tests.
        ExecutorService stack = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "GATT callbacks");
            thread.setDaemon(true);
            return thread;
        });
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(ScannerStandIn.LE_SERIAL_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String uuid : ScannerStandIn.LE_WRITTEN) {
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(uuid),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        for (String uuid : ScannerStandIn.LE_NOTIFIED) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
        // Added before the connection is announced, so service discovery after connecting finds
        // it.
        shadow.addDiscoverableService(service);
        // Notifications queue on the stack thread behind earlier callbacks. The value is set on
        // the characteristic too, for an app that reads it from there.
        ScannerStandIn.LeLink link = scanner.attachLe((uuid, value) -> stack.execute(() -> {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic, value);
        }));
        // Swapped in after the app's callback was taken. The shadow calls this one inside its own
        // call, and this one forwards to the app on the stack thread.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // The link closes at once, before the app hears of the disconnection.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    link.close();
                }
                stack.execute(() -> app.onConnectionStateChange(gatt, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                stack.execute(() -> app.onServicesDiscovered(gatt, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                stack.execute(() -> app.onDescriptorWrite(gatt, descriptor, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                link.write(characteristic.getUuid().toString(), characteristic.getValue());
                stack.execute(() -> app.onCharacteristicWrite(gatt, characteristic, status));
            }
        });
        // Comes last, once the callback is swapped, so even the connection event reaches the app
        // on the stack thread.
        shadow.notifyConnection(gatt.getDevice().getAddress());
    }
}
