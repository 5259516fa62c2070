// Database settings, read as the compiled DataSource script when the war boots: an embedded H2
// database unless -Drenmevio.db.url (with .username, .password, .driver) points elsewhere.
dataSource {
    pooled = true
    driverClassName = System.getProperty('renmevio.db.driver', 'org.h2.Driver')
    username = System.getProperty('renmevio.db.username', 'sa')
    password = System.getProperty('renmevio.db.password', '')
    dbCreate = System.getProperty('renmevio.db.create', 'create-drop')
    url = System.getProperty('renmevio.db.url', 'jdbc:h2:mem:renmevio;LOCK_TIMEOUT=10000;DB_CLOSE_ON_EXIT=FALSE')
}
hibernate {
    cache.use_second_level_cache = false
    cache.use_query_cache = false
}
