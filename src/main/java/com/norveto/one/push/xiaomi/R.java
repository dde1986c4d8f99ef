package com.norveto.one.push.xiaomi;

public final class R {
    public static final class string {
        public static final int app_name = 2131230843;
        public static final int arrive_notification_message = 2131230847;
        public static final int cancel = 2131230851;
        public static final int click_notification_message = 2131230853;
        public static final int end_time = 2131230859;
        public static final int ok = 2131230914;
        public static final int pause_push = 2131230915;
        public static final int recv_passthrough_message = 2131230937;
        public static final int register_fail = 2131230938;
        public static final int register_success = 2131230939;
        public static final int resume_push = 2131230940;
        public static final int set_accept_time = 2131230951;
        public static final int set_accept_time_fail = 2131230952;
        public static final int set_accept_time_success = 2131230953;
        public static final int set_account = 2131230954;
        public static final int set_account_fail = 2131230955;
        public static final int set_account_success = 2131230956;
        public static final int set_alias = 2131230957;
        public static final int set_alias_fail = 2131230958;
        public static final int set_alias_success = 2131230959;
        public static final int start_time = 2131230969;
        public static final int subscribe_topic = 2131230970;
        public static final int subscribe_topic_fail = 2131230971;
        public static final int subscribe_topic_success = 2131230972;
        public static final int unset_account = 2131230983;
        public static final int unset_account_fail = 2131230984;
        public static final int unset_account_success = 2131230985;
        public static final int unset_alias = 2131230986;
        public static final int unset_alias_fail = 2131230987;
        public static final int unset_alias_success = 2131230988;
        public static final int unsubscribe_topic = 2131230989;
        public static final int unsubscribe_topic_fail = 2131230990;
        public static final int unsubscribe_topic_success = 2131230991;
    }
}
