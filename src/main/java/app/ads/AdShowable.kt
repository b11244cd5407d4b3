package app.ads

/** An ad session that can be shown (the sessions of app.ads2 implement it). */
interface AdShowable
