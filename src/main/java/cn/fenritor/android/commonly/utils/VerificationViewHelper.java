/*
 * A process-wide singleton holding per-name countdown timers and locally saved verification codes.
 * A view binds a Handler under a name with bindViewTimer. startViewTimer then schedules that
 * name's ViewTimer, which decrements once a second on its own thread and posts the seconds left to
 * the Handler; stopViewTimer cancels the task. saveValideCode stores a code from
 * VeDate.getRandom(6) with the phone and time, and checkValideCode compares against it while it is
 * within VALIDETIME. Both maps are plain HashMaps keyed by verificationName and live as long as
 * the singleton.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:校验页面的辅助工具类(支持手机号)
 * 1,实现单例模式
 * 2,一倒数60的业务需求（可以通过传参修改时间，根据setverificationName 来确定倒数页面）
 * 3,根据设置的手机号来校验验证码
 * 4,用Verificationview来包装
 */
public class VerificationViewHelper {

    /**
     * Created lazily on the first getInstence call; the synchronized method keeps two threads from
     * each creating an instance.
     */
    private static VerificationViewHelper helper;
    /**
     * 缓存有效时间
     */
    public final static long VALIDETIME = 5;
    /**
     * 缓存验证码
     */
    private Map<String, Map<String, String>> valideMap = new HashMap<String, Map<String, String>>();
    /**
     * 缓存计时器
     */
    private Map<String, ViewTimer> map = new HashMap<String, ViewTimer>();

    /**
     * RUN lasts from scheduling until cancellation; timeStart and timeStop check it to refuse a
     * second start or a second stop.
     */
    public static enum TimerStatus {
        STOP, RUN
    }

    private VerificationViewHelper() {

    }

    /**
     * 单例模式
     */
    public synchronized static VerificationViewHelper getInstence() {
        if (helper == null) {
            helper = new VerificationViewHelper();
        }
        return helper;
    }

    /**
     * 功能：存取本次验证码信息
     *
     * @param mobilePhone
     * @return
     */
    public String saveValideCode(String verificationName, String mobilePhone) {
        // Saving again under the same name replaces the previous phone, code and time.
        String valideCode = VeDate.getRandom(6);
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobilePhone", mobilePhone);
        map.put("valideCode", valideCode);
        map.put("valideTime", VeDate.getStringDate());
        valideMap.put(verificationName, map);
        return valideCode;
    }

    /**
     * 功能：验证验证码是否正确
     *
     * @param verificationName
     * @param mobilePhone
     * @param valideCode
     * @return
     */
    public boolean checkValideCode(String verificationName, String mobilePhone, String valideCode) {
        Map<String, String> map = valideMap.get(verificationName);
        boolean boo = false;
        try {
            // A difference above VALIDETIME rejects the code before phone and code are compared.
            // Any exception, including the null entry when nothing was saved, is printed and
            // leaves the result false.
            if (VeDate.getTwoMil_long(VeDate.getStringDate(), map.get("valideTime")) > VALIDETIME) {//超过有效时间则失效
                boo = false;
            } else {
                // The phone must equal the stored string exactly; only then does the code decide
                // the result.
                if (mobilePhone.equals(map.get("mobilePhone"))) {
                    boo = valideCode.equals(map.get("valideCode"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boo;
    }


    /**
     * 功能：使用默认时间60秒
     *
     * @param verificationName
     * @param handler
     */
    public void bindViewTimer(String verificationName, Handler handler) {
        // A new timer gets the default 60 seconds; an existing one keeps its length and only
        // receives the new handler.
        ViewTimer timer = map.get(verificationName);
        if (timer == null) {
            timer = new ViewTimer(handler);
            map.put(verificationName, timer);
        } else {
            timer.setHandler(handler);
        }
    }

    /**
     * 功能：使用自定义规定时间
     *
     * @param verificationName
     * @param handler
     * @param coolingTime
     */
    public void bindViewTimer(String verificationName, Handler handler, long coolingTime) {
        // coolingTime applies only when the timer is created; rebinding keeps the original length.
        ViewTimer timer = map.get(verificationName);
        if (timer == null) {
            timer = new ViewTimer(handler, coolingTime);
            map.put(verificationName, timer);
        } else {
            timer.setHandler(handler);
        }
    }

    /**
     * 功能：开始计时
     *
     * @param verificationName
     * @return
     */
    public boolean startViewTimer(String verificationName) {
        ViewTimer timer = map.get(verificationName);
        if (timer != null) {
            return timer.timeStart();
        }
        return false;
    }

    /**
     * 功能：结束计时
     *
     * @param verificationName
     * @return
     */
    public boolean stopViewTimer(String verificationName) {
        ViewTimer timer = map.get(verificationName);
        if (timer != null) {
            timer.timeStop();
        }
        // The result is false whether or not a timer was found and stopped.
        return false;
    }

    /**
     * 功能: 关联具体页面需要的计时器模块
     */
    public class ViewTimer extends Timer {

        /**
         * 默认倒数60秒
         */
        private long coolingTime = 60;
        /**
         * 本计时器的状态
         */
        private TimerStatus status = TimerStatus.STOP;
        /**
         * 本控件计时方法
         */
        private TimerTask timerTask;
        /**
         * 传递时间到主要处理页面
         */
        private Handler handler;
        /**
         * Seconds left; reset from coolingTime on each start and decremented by the task on the
         * Timer thread.
         */
        private long countdown_time;

        public ViewTimer(Handler handler) {
            this.handler = handler;
        }

        public ViewTimer(Handler handler, long coolingTime) {
            this.handler = handler;
            this.coolingTime = coolingTime;
        }

        public TimerStatus getStatus() {
            return status;
        }

        public Handler getHandler() {
            return handler;
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        /**
         * 功能：开始计时
         *
         * @return true代表成功开始，false代表失败
         */
        public boolean timeStart() {
            // Status becomes RUN as soon as the task is scheduled, so a second start is refused
            // and a stop inside the first second cancels the task.
            if (status == TimerStatus.STOP) {
                countdown_time = coolingTime;
                // A cancelled TimerTask cannot be scheduled again, so each start builds a new task
                // on the same Timer.
                createTimerTask();//创建方法体
                status = TimerStatus.RUN;
                // The first tick comes after one second, then one each second; with 60, ticks send
                // 59 down to 0, then one more 0 while the task stops itself.
                this.schedule(timerTask, 1000, 1000);//分配给本计时器
                return true;
            }
            return false;
        }

        /**
         * 功能：结束计时
         */
        public void timeStop() {
            if (status == TimerStatus.RUN) {
                // Only the task is cancelled; the Timer itself stays usable for the next start.
                this.timerTask.cancel();
                this.status = TimerStatus.STOP;
            }
        }

        /**
         * 功能：计时方法体
         */
        private void createTimerTask() {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (countdown_time == 0) {
                        timeStop();
                    } else {
                        status = TimerStatus.RUN;
                        countdown_time--;
                    }
                    // The long is autoboxed to Long, which matches the cast in the receiving
                    // Handler.
                    Message message = handler.obtainMessage();
                    message.obj = countdown_time;
                    handler.sendMessage(message);
                }
            };
        }

    }
}
