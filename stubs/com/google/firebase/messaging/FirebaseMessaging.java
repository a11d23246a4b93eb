// Stand-in for Firebase Cloud Messaging (Google's Maven is not reachable): topic subscriptions are
// only recorded.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
	public static final Set<String> subscribedTopics = Collections.synchronizedSet(new LinkedHashSet<String>());
	static final FirebaseMessaging instance = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	public void subscribeToTopic(String topic) {
		subscribedTopics.add(topic);
	}
}
