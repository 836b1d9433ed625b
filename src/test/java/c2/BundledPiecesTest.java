/*
 * Checks several small helpers in isolation under Robolectric, each test covering a few of them:
 * lazy and result values, a binder stub and proxy, a per-application cache, view tags and
 * unbinding. A flat buffer table read through OverlayFrame is covered too. Every case builds its
 * input by hand and asserts on the result directly.
 */
package c2;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ComponentName;
import android.os.*;
import android.view.View;
import app.binding.BoundConnection;
import app.cache.ContextCache;
import app.core.CacheHolder;
import app.core2.ViewTagUtils;
import app.overlay.OverlayFrame;
import app.service.ServiceUnbinder;
import binding.BindingState;
import java.nio.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundledPiecesTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lazyRunsItsInitializerOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The initializer counts its runs, so a value of 1 and a count of 1 show a single run;
        // toString reports the uninitialized state before the first getValue.
        SynchronizedLazyImpl<Integer> lazy = new SynchronizedLazyImpl<>(runs::incrementAndGet);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(1, (int) lazy.getValue());
        assertEquals(1, runs.get());
        IllegalStateException boom = new IllegalStateException();
        // exceptionOrNull gives back the Failure's own throwable and null for any other value,
        // here a Pair; Pairs compare by value, null part included.
        assertSame(boom, Result.exceptionOrNull(new Failure(boom)));
        assertNull(Result.exceptionOrNull(new Pair<>(1, null)));
        assertEquals(new Pair<>(1, null), new Pair<>(1, null));
    }

    @Test
    public void binderProxyReachesTheStub() throws Exception {
        // The override writes a no-exception header, then the int read from data multiplied by the
        // code.
        b1.BaseStub stub = new b1.BaseStub("zaro.Echo", 0) {
            @Override
            public boolean g(int code, Parcel data, Parcel reply) {
                reply.writeNoException();
                reply.writeInt(data.readInt() * code);
                return true;
            }
        };
        b1.BaseProxy proxy = new b1.BaseProxy(stub, "zaro.Echo", 0) {};
        Parcel data = proxy.f();
        data.writeInt(21);
        Parcel reply = proxy.e(2, data);
        // 42 is 21 × code 2, as the override computes.
        assertEquals(42, reply.readInt());
        reply.recycle();
    }

    @Test
    public void cacheTagsUnbinderAndFlatBuffer() {
        ContextCache cache = CacheHolder.getCache(app);
        assertSame(cache, CacheHolder.getCache(app));
        assertSame(app.getApplicationContext(), cache.context);
        // Four puts leave three entries and drop key 0, the first one written.
        for (int i = 0; i < 4; i++) cache.put(i, i);
        assertNull(cache.get(0));
        assertEquals(3, cache.size());

        View view = new View(app);
        view.setTag("plain");
        BindingState state = new BindingState() {};
        ViewTagUtils.setTagValue(view, state);
        // The value sits under the keyed tag, while the plain tag set earlier stays "plain".
        assertSame(state, view.getTag(2131231295));
        assertEquals("plain", view.getTag());

        // The test only requires that unbinding a connection that was never bound does not throw.
        new ServiceUnbinder().unbind(app, new BoundConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {}
            public void onServiceDisconnected(ComponentName name) {}
        });
        assertThrows(NullPointerException.class, () -> new b0.FragmentException(null, "no fragment"));

        // vtable at 0 (field at +4), table at 8, field 42
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // FlatBuffers table form. At 0 sit the vtable length 6 and the table length 8, and at 4
        // field slot 0's offset, 4. The table at 8 starts with 8, the distance back to the vtable
        // (8 − 8 = 0). Its field at 8 + 4 = 12 holds 42.
        buffer.putShort(0, (short) 6).putShort(2, (short) 8).putShort(4, (short) 4).putInt(8, 8).putInt(12, 42);
        OverlayFrame frame = new OverlayFrame();
        frame.buffer = buffer;
        frame.position = 8;
        assertEquals(42, buffer.getInt(frame.position + frame.fieldOffset(4)));
        // Slot 6 lies at the vtable's 6-byte length, past its last entry, so the field counts as
        // absent and reads 0.
        assertEquals(0, frame.fieldOffset(6));
    }
}
