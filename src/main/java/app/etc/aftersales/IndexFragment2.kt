package app.etc.aftersales

/** Home page 0 (IndexFragment's first tab): the home features screen, IndexFeaturesFragment. */
typealias IndexFragment2 = IndexFeaturesFragment
