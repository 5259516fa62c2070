// Grails application settings, read as the compiled Config script when the war boots.
// The first admin user that BootStrap seeds; -Drenmevio.admin.username / -Drenmevio.admin.password change it.
renmevio.admin.username = System.getProperty('renmevio.admin.username', 'admin')
renmevio.admin.password = System.getProperty('renmevio.admin.password', 'admin')

grails.project.groupId = 'ca.renmevio'
grails.mime.types = [
    all:  '*/*',
    form: 'application/x-www-form-urlencoded',
    html: ['text/html', 'application/xhtml+xml'],
    js:   'text/javascript',
    json: ['application/json', 'text/json'],
    pdf:  'application/pdf',
    xml:  ['text/xml', 'application/xml']
]
grails.views.default.codec = 'none'
grails.views.gsp.encoding = 'UTF-8'
grails.converters.encoding = 'UTF-8'
grails.gorm.failOnError = false

log4j = {
    appenders {
        console name: 'stdout', layout: pattern(conversionPattern: '%d{HH:mm:ss} %-5p %c{2} - %m%n')
    }
    root { warn 'stdout' }
    info 'ca.renmevio', 'grails.app'
    error 'org.codehaus.groovy.grails', 'org.springframework', 'org.hibernate'
}
