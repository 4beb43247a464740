// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
// The annotation is kept as a marker; this stand-in caches nothing.
package rfx.data.util.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cachable {
}
