/*
 * Supplies the coroutine library with its Android exception pre-handler and Android main
 * dispatcher factory, each as an iterator over a one-element list built on every call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/** Fixed service lists used in place of a ServiceLoader lookup. */
public final class ServiceLoaders {
   public static
   Iterator<CoroutineExceptionHandler> loadCoroutineExceptionHandlers() {
      try {
         return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable t) {
         // Any failure building the instance is rethrown as ServiceConfigurationError, the error
         // type a ServiceLoader lookup reports, keeping the message and cause.
         throw new ServiceConfigurationError(t.getMessage(), t);
      }
   }
   public static
   Iterator<MainDispatcherFactory> loadMainDispatcherFactories() {
      try {
         return Arrays.asList(new MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
      } catch (Throwable t) {
         throw new ServiceConfigurationError(t.getMessage(), t);
      }
   }
}
