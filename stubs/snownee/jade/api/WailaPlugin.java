// Stand-in for Jade's WailaPlugin annotation (not the real mod): marks a Jade plugin class.
package snownee.jade.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WailaPlugin {
}
