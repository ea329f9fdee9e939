/*
 * Plain holder for a boolean flag and a list of event names.
 */
package tp.ai.red.event.think;

import java.util.ArrayList;
import java.util.List;

public class ThinkConfig {

    public boolean ThinkAccountUseToken = true;

    public List<String> THINK_REPORT_EVENTS = new ArrayList<>();

}
