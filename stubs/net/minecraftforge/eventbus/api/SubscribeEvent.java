// Stand-in for the host (Minecraft 1.21.1 / Forge): marks an event listener method.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    /** Whether the method still gets events an earlier listener canceled. */
    boolean receiveCanceled() default false;
}
