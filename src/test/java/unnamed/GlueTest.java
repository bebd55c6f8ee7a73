/*
 * Robolectric tests of small adapter classes. CollectionConverter's functions are applied directly
 * to Guava collections and to strings. PipHintLayoutListener is driven by hand-made layout
 * changes, first with a proxy ProducerScope that records what it is sent, then with the scope of a
 * real callbackFlow whose collector is cancelled before the view is laid out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSortedMap;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlueTest {

    @Test
    public void collectionConverterFunctions() {
        // Given a sorted map, treeTableFunction yields an iterator over its keys in sorted order.
        Iterator<?> keys = (Iterator<?>) CollectionConverter.treeTableFunction.apply(ImmutableSortedMap.of("a", 1, "b", 2));
        assertEquals("a", keys.next());
        assertEquals("b", keys.next());
        // The list holds "x" twice, so the multiset counts 2.
        assertEquals(2, ((ImmutableMultiset<?>) CollectionConverter.multisetFunction.apply(Arrays.asList("x", "x", "y"))).count("x"));
        // A plain token is returned unchanged, while an empty string or one with a space or a
        // quote is wrapped in quotes, with an inner quote escaped by a backslash.
        assertEquals("utf-8", CollectionConverter.mediaTypeFunction.apply("utf-8"));
        assertEquals("\"\"", CollectionConverter.mediaTypeFunction.apply(""));
        assertEquals("\"a b\\\"c\"", CollectionConverter.mediaTypeFunction.apply("a b\"c"));
    }

    @Test
    public void pipHintSendsOnlyOnChangedBounds() {
        List<Object> sent = new ArrayList<>();
        // The proxy records the first argument of every call made on the scope, so sent grows by
        // one for each call the listener makes.
        ProducerScope<Rect> scope = (ProducerScope<Rect>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProducerScope.class}, (proxy, method, args) -> sent.add(args[0]));
        PipHintLayoutListener listener = new PipHintLayoutListener(scope);
        View view = new View(RuntimeEnvironment.getApplication());

        // Old and new bounds are both 0,0,10,10, so nothing is sent.
        listener.onLayoutChange(view, 0, 0, 10, 10, 0, 0, 10, 10);
        assertEquals(0, sent.size());
        // The left edge moves from 0 to 5, and that change sends exactly one Rect.
        listener.onLayoutChange(view, 5, 0, 15, 10, 0, 0, 10, 10);
        assertEquals(1, sent.size());
        assertEquals(Rect.class, sent.get(0).getClass());
    }

    /** Once the hint flow's collector is cancelled, a layout change drops the bounds instead of throwing. */
    @Test
    public void pipHintLayoutAfterCollectorIsCancelledDoesNotThrow() {
        List<ProducerScope<? super Rect>> scopes = new ArrayList<>();
        Job collector = FlowKt.launchIn(FlowKt.<Rect>callbackFlow((scope, continuation) -> {
            scopes.add(scope);
            return ProduceKt.awaitClose(scope, () -> Unit.INSTANCE, continuation);
        }), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        View view = new View(RuntimeEnvironment.getApplication());
        view.addOnLayoutChangeListener(new PipHintLayoutListener(scopes.get(0)));
        // Cancelling the collector closes the flow, and the layout that follows, from empty to
        // 0,0,10,10, makes the listener offer bounds to that closed scope.
        collector.cancel((CancellationException) null);
        view.layout(0, 0, 10, 10);
    }
}
